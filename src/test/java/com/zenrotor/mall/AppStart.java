/*
 * Robolectric walk-through of the launcher activity that prints its state instead of asserting
 * anything. Each of up to 40 steps may click one view, then pumps the looper and advances one
 * second of clock time. It prints one line covering the privacy dialog, the kind of advert, the
 * skip label and the mute icon, and stops early once the activity finishes.
 */
package com.zenrotor.mall;

import static com.zenrotor.mall.MallTestSupport.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.widget.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The app's start: opens the launcher activity, taps the views named in "taps" and prints each step. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Every media source reports a length of 10000 ms with no preparation delay, so the shadow
        // media player can play a video advert through.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenrotor.mall");
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // An unset property splits into a single empty string, so no step taps anything.
        String[] taps = System.getProperty("taps", "").split(",");
        for (int step = 0; step < 40 && !activity.isFinishing(); step++) {
            // Step 0 never taps, so the first line shows the state right after launch. Step n uses
            // entry n-1: taps=tv_agree,tv_jump_now taps tv_agree at step 1 and tv_jump_now at step
            // 2.
            String tap = step > 0 && step <= taps.length ? taps[step - 1] : "";
            if (!tap.isEmpty()) {
                find(activity, tap).performClick();
            }
            MallTestSupport.run(activity, () -> false, 50);
            // Moves the main looper clock on by one second per step so that countdowns advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ImageView mute = (ImageView) find(activity, "img_mute");
            System.out.println("[screen] " + (step == 0 ? "start" : tap.isEmpty() ? "wait" : "tap " + tap)
                    + " | privacy dialog " + (dialog != null && dialog.isShowing() ? "open" : "closed")
                    + " | advert " + (find(activity, "img_adv").isShown() ? "picture" : find(activity, "rl_video").isShown() ? "video" : "none")
                    + " | label '" + ((TextView) find(activity, "tv_jump_now")).getText() + "'"
                    + (mute.isShown() ? " | " + activity.getResources().getResourceEntryName(shadowOf(mute.getDrawable()).getCreatedFromResId()) : "")
                    + (activity.isFinishing() ? " | splash finished" : ""));
        }
    }
}
