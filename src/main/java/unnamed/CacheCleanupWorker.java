/*
 * A periodic background worker. scheduleCleanup registers it with the base worker to repeat every
 * eight hours. Each run asks Reporter to request everything and then calls onChanged on each
 * registered lifecycle listener, in list order.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CacheCleanupWorker extends BaseWorker {
    private static final String TASK_NAME = StringFog.decrypt("");
    public static final String TASK_ID = StringFog.decrypt("");
    public static final String TASK_LOG_TAG = StringFog.decrypt("") + CacheCleanupWorker.class.getSimpleName();
    ArrayList<AdsManager.LifecycleListener> callbacks;

    public CacheCleanupWorker(Context context, ArrayList<AdsManager.LifecycleListener> callbacks, KeyValueStore store) {
        super(context, store);
        this.callbacks = callbacks;
    }

    public void scheduleCleanup() {
        // TimeUnit turns 8 hours into 28,800,000 ms, the repeat period passed to the base
        // scheduler.
        schedulePeriodic(TASK_ID, TimeUnit.HOURS.toMillis(8), TASK_NAME, TASK_LOG_TAG);
    }

    @Override
    public void doWork() {
        Reporter.instance.requestAll();
        // A null listener list is allowed, and the Reporter request has already run before this
        // check.
        if (callbacks == null) return;
        for (AdsManager.LifecycleListener listener : callbacks) {
            listener.onChanged();
        }
    }

    /**
     * Forwards a single id to Reporter.report; unlike doWork, no listeners are notified.
     */
    public void requestConfig(int id) {
        Reporter.instance.report(id);
    }
}
