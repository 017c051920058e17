/*
 * Tests the live web page activity. open stores a token and member id, starts the activity through
 * its static starter from a plain caller activity, and then builds the intent that was started.
 * The tests check three things: the share button shows only when logged in, close finishes the
 * activity, and sharing posts memberId and roomId. A mini program with a fetched cover is sent
 * only when the reply code is 0.
 */
package com.zenrotor.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenrotor.mall.module.main.activity.PlvWebViewActivity;

import java.util.List;

import net.plv.android.webview.modules.floatablewebview.web.webviewconfig.config.PLVWebViewConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PlvWebViewActivityTest extends MallTestSupport {

    private PlvWebViewActivity open(String memberId) {
        // A null memberId removes both keys, because putString with null acts as remove, which
        // gives the logged-out case.
        prefs().edit().putString("token", memberId).putString("memberId", memberId).apply();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlvWebViewActivity.startPlvWebActivity(caller, new PLVWebViewConfig().setUrl("about:blank"), "7");
        return Robolectric.buildActivity(PlvWebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void shareShowsWhenLoggedInAndCloseFinishes() {
        assertFalse(find(open(null), "img_share").isShown());
        PlvWebViewActivity activity = open("12");
        assertTrue(find(activity, "img_share").isShown());
        find(activity, "img_close").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsMiniProgramWithThumbnailOnlyOnCodeZero() throws Exception {
        PlvWebViewActivity activity = open("12");
        reply = "{\"code\":2,\"data\":{\"shareInviteCode\":\"AB\"}}";
        find(activity, "img_share").performClick();
        // Waits up to 100 tries for a ShareUtils log line or a second request; false means neither
        // came, so code 2 sends nothing.
        assertFalse(run(activity, () -> !log("ShareUtils").isEmpty() || server.getRequestCount() > 1, 100));
        assertEquals("memberId=12&roomId=7", server.takeRequest().getBody().readUtf8());

        reply = "{\"code\":0,\"data\":{\"shareInviteCode\":\"AB\",\"shareStr\":\"Live\",\"shareImageUrl\":\"" + server.url("/cover") + "\"}}";
        find(activity, "img_share").performClick();
        assertTrue(run(activity, () -> !log("ShareUtils").isEmpty(), 500));
        assertEquals(List.of("mini program /packageC/pages/wishList/prolve/demo?inviter=12&cd=AB&cn=prolive_share&roomId=7 sent: false"),
                log("ShareUtils"));
        // Skips the share-info request so that the next recorded request is the cover image fetch.
        server.takeRequest();
        assertEquals("/cover", server.takeRequest().getPath());
    }
}
