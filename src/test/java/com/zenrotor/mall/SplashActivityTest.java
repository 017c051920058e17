/*
 * Robolectric tests of the splash screen against the mocked server. They cover the privacy dialog,
 * SDK start-up as logged by the stubs, the logged-out message to Flutter, picture and video
 * adverts with their countdown label, skipping, and taps on the advert. launch sets the privacy
 * flag, stores the reply the server will return and builds SplashActivity. Pages that get opened
 * are checked through the FlutterBoost log.
 */
package com.zenrotor.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.zenrotor.mall.module.main.activity.SplashActivity;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends MallTestSupport {

    /**
     * FlutterBoost log line for the home page opened with default arguments.
     */
    private static final String HOME = "open flutterroute://mall/index/home_page {tabPos=0}";
    /**
     * Skip label expected with five seconds left.
     */
    private static final String SKIP5 = "5s 立即跳过";

    private SplashActivity launch(boolean askPrivacy, String data, Intent intent) {
        prefs().edit().putBoolean("showPrivacyDialog", askPrivacy).apply();
        // data is pasted in raw, so "null" gives a null advert and the splash moves straight on.
        reply = "{\"code\":0,\"data\":" + data + "}";
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private SplashActivity launch(boolean askPrivacy, String data) {
        return launch(askPrivacy, data, RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenrotor.mall"));
    }

    /**
     * The advert's resourceUrl points at the mock server's /adv path, which serves the cover.png
     * bytes.
     */
    private String advert(int type, int duration, String promotions) {
        return "{\"resourceType\":" + type + ",\"status\":3,\"resourceUrl\":\"" + server.url("/adv")
                + "\",\"duration\":" + duration + ",\"promotionResources\":" + promotions + "}";
    }

    private static boolean labelIs(SplashActivity activity, String label) throws InterruptedException {
        // Polls up to 500 tries, about 10 s of sleeping, until the skip label text matches.
        return run(activity, () -> ((TextView) find(activity, "tv_jump_now")).getText().toString().equals(label), 500);
    }

    @Test
    public void launchStartsSdksAtOnceAndTellsFlutterWhenLoggedOut() throws Exception {
        // Logged out with no advert: the activity finishes, Flutter gets invalidToken, and the
        // stub SDKs log their start without waiting for any consent.
        SplashActivity activity = launch(false, "null");
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(run(activity, activity::isFinishing, 500));
        assertEquals(List.of("com.zenrotor.mall/native invalidToken null"), log("MethodChannel"));
        assertEquals(List.of("queryAndLoadNewPatch"), log("Sophix"));
        assertTrue(log("JPush").contains("init") && log("JVerification").contains("preLogin 5000"));

        prefs().edit().putString("token", "t").apply();
        replyStatus = 500;
        // Logged in with a server error: home opens again, making two HOME lines across both
        // launches, and neither invalidToken nor preLogin is added.
        activity = launch(false, "null");
        assertTrue(run(activity, activity::isFinishing, 500));
        assertEquals(List.of(HOME, HOME), log("FlutterBoost"));
        assertEquals(1, log("MethodChannel").size());
        assertEquals(1, Collections.frequency(log("JVerification"), "preLogin 5000"));

        // An intent flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT makes the splash finish during setup.
        assertTrue(launch(false, "null", new Intent().setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).isFinishing());
    }

    @Test
    public void privacyAgreeStartsSdksAndCancelAsksAgain() throws Exception {
        SplashActivity activity = launch(true, "null");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The privacy dialog cannot be closed with back or with a touch outside it.
        assertFalse(shadowOf(dialog).isCancelable() || shadowOf(dialog).isCancelableOnTouchOutside());
        find(activity, "tv_cancel").performClick();
        assertTrue(run(activity, activity::isFinishing, 500));
        // Cancel still requests the advert, sending firstEnter 0 from the preferences default.
        assertEquals("firstEnter=0", server.takeRequest().getBody().readUtf8());
        // Cancel reports the refusal to MobSDK and starts no push SDK.
        assertEquals(List.of("submitPolicyGrantResult false"), log("MobSDK"));
        assertTrue(log("JPush").isEmpty());

        activity = launch(true, "null");
        find(activity, "tv_agree").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(run(activity, activity::isFinishing, 500));
        // Agree stores the choice so the dialog is not shown again, and turns collection auth off
        // and then on.
        assertFalse(prefs().getBoolean("showPrivacyDialog", true));
        assertEquals(List.of("setAuth false", "setAuth true"), log("JCollectionAuth"));
    }

    @Test
    public void pictureAdvertIgnoresTapWithoutPromotionsAndCountsDownToHome() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenrotor.mall");
        // The jumpType and aId extras are passed on into the home page arguments, as the final
        // FlutterBoost line shows.
        SplashActivity activity = launch(false, advert(1, 0, "[]"), intent.putExtra("jumpType", "2").putExtra("aId", "9"));
        assertTrue(labelIs(activity, SKIP5));
        // Gives the picture time to load from the mock server before checking that it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ImageView picture = (ImageView) find(activity, "img_adv");
        assertTrue(run(activity, () -> picture.getDrawable() != null && picture.isShown(), 500));
        picture.performClick();
        // With an empty promotions list, a tap on the picture does nothing.
        assertFalse(activity.isFinishing());
        // Once the advert has been shown, firstEnter reads 1.
        assertEquals(1, prefs().getInt("firstEnter", 0));
        // Five more seconds of looper time end the countdown, and the home page opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("open flutterroute://mall/index/home_page {jumpType=2, tabPos=0, aId=9}"), log("FlutterBoost"));
    }

    @Test
    public void videoAdvertPlaysThroughCacheMutedForItsDuration() throws Exception {
        SplashActivity activity = launch(false, advert(2, 8, "[]"));
        // A video duration of 8 sets the label to 8 seconds.
        assertTrue(labelIs(activity, "8s 立即跳过"));
        // The second request is the cache proxy downloading the video from /adv.
        assertTrue(run(activity, () -> server.getRequestCount() == 2, 500));
        find(activity, "ll_mute").performClick();
        ImageView mute = (ImageView) find(activity, "img_mute");
        // A single tap shows the not-mute icon, so the video started muted.
        assertEquals(R.mipmap.ic_adv_not_mute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        var holder = shadowOf((SurfaceView) find(activity, "jz_video_adv")).getFakeSurfaceHolder();
        SurfaceHolder.Callback surface = holder.getCallbacks().iterator().next();
        // Recreating the surface during playback must not disturb the countdown: after 9 more
        // seconds, home has opened exactly once.
        surface.surfaceDestroyed(holder);
        surface.surfaceCreated(holder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(List.of(HOME), log("FlutterBoost"));

        // A duration of 0 falls back to the five-second label.
        assertTrue(labelIs(launch(false, advert(2, 0, "[]")), SKIP5));
    }

    @Test
    public void skipOpensHomeAndAdvertTapOpensDetailsWithPromotions() throws Exception {
        SplashActivity activity = launch(false, advert(1, 5, "[]"));
        assertTrue(labelIs(activity, SKIP5));
        find(activity, "tv_jump_now").performClick();
        // Skip opens home at once and also stores firstEnter as 1.
        assertEquals(1, prefs().getInt("firstEnter", 0));

        activity = launch(false, advert(1, 5, "[\"1001\"]"));
        assertTrue(labelIs(activity, SKIP5));
        find(activity, "img_adv").performClick();
        // With a promotion, tapping the picture opens the details page with resourceType and
        // status as arguments; the HOME line before it came from the skip above.
        assertEquals(List.of(HOME, "open flutterroute://mall/inside/advertis_details_page {resourceType=1, status=3}"),
                log("FlutterBoost"));
    }
}
