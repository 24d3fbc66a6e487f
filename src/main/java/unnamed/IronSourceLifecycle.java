/*
 * Relays activity pause and resume events to IronSource for every activity in the app. A single
 * callbacks object is registered on the Application, so activities need no per-screen calls.
 * Activities belonging to the IronSource SDK itself are skipped, so the SDK is only told about the
 * host app's screens. register should be called once, since each call adds the same callbacks
 * object again.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.mbridge.msdk.foundation.download.StringFog;

public final class IronSourceLifecycle {

    private static final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    /**
     * Any context works because the application context is taken from it; if that context is not
     * an Application, or the call throws, the error is logged and nothing is registered.
     */
    public static void register(Context context) { // activity/application context

        try {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Throwable e) {
            Logger2.error(StringFog.decrypt(""),
                    StringFog.decrypt("") + e.getMessage());
        }
    }

    /**
     * These three activities belong to the IronSource SDK, and its own screens are not reported
     * back to it as host pauses or resumes.
     */
    static boolean isExcludedActivity(Activity activity) {
        return activity instanceof ControllerActivity || activity instanceof OpenUrlActivity || activity instanceof InterstitialActivity;
    }

    static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public final void onActivityPaused(Activity activity) {
            if (!isExcludedActivity(activity)) IronSource.onPause(activity);
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            if (!isExcludedActivity(activity)) IronSource.onResume(activity);
        }

        /**
         * Only pause and resume are relayed; every other lifecycle event is ignored.
         */
        @Override public final void onActivityCreated(Activity a, Bundle s) {}

        @Override public final void onActivityDestroyed(Activity a) {}

        @Override public final void onActivitySaveInstanceState(Activity a, Bundle s) {}

        @Override public final void onActivityStarted(Activity a) {}

        @Override public final void onActivityStopped(Activity a) {}
    }
}
