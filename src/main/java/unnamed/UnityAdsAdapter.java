/*
 * Base adapter for Unity Ads tasks. canLoad checks that a required class can be loaded and that
 * the device is supported, and doLoad hands the current activity to the subclass through
 * runWithActivity. runAsync starts the SDK the first time and runs the task only after
 * initialization succeeds; later calls take the normal AbstractAdTask path.
 */
package unnamed;

import android.app.Activity;

import com.mbridge.msdk.foundation.download.StringFog;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public abstract class UnityAdsAdapter extends AbstractAdTask {

    /**
     * Static and shared by every Unity task; it is set only by the initialization callback.
     */
    private static boolean initialized;

    @Override protected final boolean canLoad() {
        try {
            Class.forName(StringFog.decrypt(""));

            // A loadable class alone is not enough; a device the SDK reports as unsupported also
            // returns false.
            if(!UnityAds.isSupported()) {
                log(StringFog.decrypt(""));
                return false;
            }
            return true;
        } catch (Throwable ex) {
            log(StringFog.decrypt("") + ex.getMessage());
            return false ;

        }
    }

    @Override protected final void prepare() {}

    @Override protected final void doLoad() {
        Activity activity = AdConfig3.getActivity();
        // Without a current activity the task fails at once and the subclass is never called.
        if (activity == null) {
            onFailure(StringFog.decrypt(""));
            return;
        }
        runWithActivity(activity);
    }

    /**
     * Subclasses receive a non-null activity here.
     */
    protected abstract void runWithActivity(Activity activity);

    @Override
    protected final void runAsync(Runnable task) {
        if (initialized) {
            super.runAsync(task);
        } else {
            // The third argument turns off test mode; until the callback arrives, further calls
            // also see the flag unset and start initialization again.
            UnityAds.initialize(getContext(), AdConfig3.getUnityGameId(), false, new IUnityAdsInitializationListener() {
                @Override
                public final void onInitializationComplete() {
                    initialized = true;
                    // On the first run the task is called directly from the initialization
                    // callback, not through super.runAsync.
                    task.run();
                }

                @Override
                public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    // A failed initialization leaves the flag unset, so the next runAsync tries
                    // again, and it fails the current task with the SDK's message.
                    initialized = false;
                    onFailure(message);
                }
            });
        }
    }
}
