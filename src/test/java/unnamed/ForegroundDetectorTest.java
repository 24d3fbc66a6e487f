/*
 * Checks that ForegroundDetector reports the app leaving and returning to the foreground, driven
 * by activity lifecycle callbacks. setImportance fakes the process importance that the activity
 * manager reports, and the test changes it before each lifecycle step so the detector sees the
 * matching state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The ad-measurement part: the app's foreground state. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundDetectorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the whole process list with one entry for this pid and package, so any importance
     * lookup finds only this process.
     */
    private void setImportance(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.processName = app.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    @Test
    public void seesForegroundAndBackgroundFromActivityCallbacks() {
        ForegroundDetector detector = ForegroundDetector.getInstance();
        List<Boolean> visible = new ArrayList<>();
        // The detector is registered before the activity is built, so that activity's lifecycle
        // callbacks reach it.
        detector.register(app);
        detector.start();
        detector.setListener(visible::add);
        ActivityController<UnityPlayerActivity> activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The host's part: the app's process leaves the foreground as its last activity stops.
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // The importance is already background when the activity stops, so the detector reports
        // false at that step.
        activity.pause().stop();
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        activity.restart();
        // The first setup start adds nothing here; only the two changes after it are recorded.
        assertEquals(List.of(false, true), visible);
        // The detector is a shared singleton, so it is stopped and unregistered to keep its state
        // out of other tests.
        detector.stop();
        app.unregisterActivityLifecycleCallbacks(detector);
    }
}
