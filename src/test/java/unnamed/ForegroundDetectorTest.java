package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.view.View;

import com.iab.omid.library.pubnativenet.adsession.FriendlyObstructionPurpose;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The ad-measurement parts: the app's foreground state and the obstructions over an ad. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundDetectorTest {

    private final Application app = RuntimeEnvironment.getApplication();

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
        detector.register(app);
        detector.start();
        detector.setListener(visible::add);
        ActivityController<UnityPlayerActivity> activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The host's part: the app's process leaves the foreground as its last activity stops.
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        activity.pause().stop();
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        activity.restart();
        assertEquals(List.of(false, true), visible);
        detector.stop();
        app.unregisterActivityLifecycleCallbacks(detector);
    }

    @Test
    public void obstructionKeepsPurposeAndReason() {
        View close = new View(app);
        ObstructionInfo info = new ObstructionInfo(close, FriendlyObstructionPurpose.CLOSE_AD, "close button");
        assertSame(close, info.getTrackedView().get());
        assertEquals(FriendlyObstructionPurpose.CLOSE_AD, info.getPurpose());
        assertEquals("close button", info.getDescription());
        assertEquals("android.view.View", info.getViewClassName());
    }
}
