/*
 * Shared base for the Robolectric tests. Before each test it points ModuleMainApiManager at a
 * MockWebServer that answers /api/ paths with the test's reply and status, and every other path
 * with the bytes of cover.png. The helpers read the app's preferences and logs, find views by id
 * name (looking in a showing dialog first), and pump the main looper while background network
 * replies arrive.
 */
package com.zenrotor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.*;

import com.zenrotor.mall.module.main.api.ModuleMainApiManager;

import java.nio.file.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.*;
import okio.Buffer;

import org.junit.*;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** A MockWebServer for the mall server; the device plays videos and creates their surface. */
public abstract class MallTestSupport {

    protected final MockWebServer server = new MockWebServer();
    protected String reply;
    protected int replyStatus = 200;
    /**
     * Static, so each surface callback gets surfaceCreated only once per test run, however often
     * run is called.
     */
    private static final Set<SurfaceHolder.Callback> created = new HashSet<>();

    @Before
    public void startServer() throws Exception {
        byte[] picture = Files.readAllBytes(Paths.get("stubs/server/files/cover.png"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // reply and replyStatus are read on each request, so a test can change them
                // between clicks.
                return request.getPath().startsWith("/api/") ? new MockResponse().setResponseCode(replyStatus).setBody(reply)
                        : new MockResponse().setBody(new Buffer().write(picture));
            }
        });
        // Has to be set before any activity sends a request, because URLs are built from baseUrl
        // on each call.
        ModuleMainApiManager.baseUrl = server.url("/").toString();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void stopServer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced clicks be taken again
        server.shutdown();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("bqj_sp", Context.MODE_PRIVATE);
    }

    static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(entry -> entry.msg).collect(Collectors.toList());
    }

    static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog comes first so that popup buttons such as tv_agree are found; if there
        // is no dialog, or it lacks the id, the activity's view is used instead.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    /** Runs the main looper while the network answers, until done holds or tries run out. */
    static boolean run(Activity activity, BooleanSupplier done, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            // The sleep gives OkHttp's background thread time to answer before the looper runs the
            // posted callbacks; 50 tries wait about one second in total.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            View video = find(activity, "jz_video_adv");
            if (video != null && video.isShown()) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) video).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                    // surfaceCreated is fired by hand for each new callback so the video player
                    // gets a surface to play on.
                    if (created.add(callback)) {
                        callback.surfaceCreated(holder);
                    }
                }
            }
        }
        return done.getAsBoolean();
    }
}
