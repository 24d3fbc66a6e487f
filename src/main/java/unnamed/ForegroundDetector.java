/*
 * Tracks whether the app is in the background from activity start and stop callbacks, and pushes
 * each change to every registered ad session's state publisher and to one optional listener.
 * register must be given the Application for any callbacks to arrive. start turns tracking on and
 * publishes a foreground state; stop turns tracking off and drops the listener. Only
 * onActivityStarted and onActivityStopped change the state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.pubnativenet.adsession.a_2;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    @SuppressLint({"StaticFieldLeak"})
    private static ForegroundDetector instance = new ForegroundDetector();

    private ForegroundListener listener;
    private boolean inBackground;
    private boolean tracking;

    private ForegroundDetector() {
    }

    public static ForegroundDetector getInstance() {
        return instance;
    }

    private void publishAdSessionState() {
        boolean hasFocus = !inBackground;
        for (a_2 session : AdSessionRegistry.getInstance().getAdSessions()) {
            session.getAdSessionStatePublisher().a(hasFocus);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Repeated values are ignored, so sessions and the listener hear only transitions. They hear
     * them only while tracking is on, though the field still updates when tracking is off.
     */
    private void updateBackgroundState(boolean inBackground) {
        if (this.inBackground != inBackground) {
            this.inBackground = inBackground;
            if (tracking) {
                publishAdSessionState();
                if (listener != null) {
                    listener.onVisibilityChanged(!inBackground);
                }
            }
        }
    }

    /**
     * Publishes even when the state was already foreground, so every session starts from a known
     * value.
     */
    public void start() {
        tracking = true;
        inBackground = false;
        publishAdSessionState();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        updateBackgroundState(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        // getMyMemoryState fills in this process's importance. Any value other than foreground,
        // such as IMPORTANCE_VISIBLE, counts as background only if the loop below finds no session
        // view with window focus.
        boolean inBackground = getRunningProcessInfo().importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

        boolean noFocus = true;
        for (a_2 session : AdSessionRegistry.getInstance().getAllAdSessions()) {
            if (!session.f()) {
                continue;
            }
            View window = session.c();
            if (window != null && window.hasWindowFocus()) {
                noFocus = false;
            }
        }

        // For example, importance is not foreground and no checked view has focus, so inBackground
        // becomes true and the listener gets onVisibilityChanged(false).
        updateBackgroundState(inBackground && noFocus);
    }

    public void stop() {
        tracking = false;
        inBackground = false;
        listener = null;
    }

    @RequiresApi(
            api = 16
    )
    @VisibleForTesting
    ActivityManager.RunningAppProcessInfo getRunningProcessInfo() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info;
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    public void register(@NonNull Context context) {
        // Any other Context is ignored silently, and the detector then receives no callbacks.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public interface ForegroundListener {
        void onVisibilityChanged(boolean visible);
    }
}
