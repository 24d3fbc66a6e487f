/*
 * Process-wide hub for analytics events. create builds the singleton once, registers an activity
 * lifecycle tracker and sets up update scheduling in its own preferences; create with a code and
 * recycle pool event tasks for reuse. When a task finishes or is released, send asks an evaluator
 * whether to send it now, hold its payload or drop it, and held payloads wait in memory until
 * dispatch is called for their code. It also keeps one DailyCounter per code and a weak reference
 * to the last paused activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventFactory {
    public static final String TAG = "EventFactory";

    /**
     * volatile because getInstance reads without a lock while create writes under the class lock.
     */
    private static volatile EventFactory instance;

    private final ArrayDeque<PoolableTask> pool = new ArrayDeque<>();
    private final List<JSONObject> held = new ArrayList<>();
    private final Map<Integer, DailyCounter> counters = new HashMap<>();
    /**
     * Decides in send what happens to each finished or released event.
     */
    private final Evaluator evaluator = new ErrorCodeClassifier();
    private final PrefsProvider storage;
    private final ConfigParser config;
    private WeakReference<Activity> pausedActivity = new WeakReference<>(null);

    private EventFactory(Context context) {
        storage = new PrefsProvider(context, TAG);
        config = new ConfigParser(ConfigJsonLoader.getFrameworkConfig(context));
    }

    public static EventFactory getInstance() {
        // Null until create has run once.
        return instance;
    }

    public static synchronized EventFactory create(Context context) {
        if (instance == null) {
            // The application context is kept, and the cast below needs it to be an Application.
            Context appContext = context.getApplicationContext();
            instance = new EventFactory(appContext);
            ((Application) appContext).registerActivityLifecycleCallbacks(
                    new SessionTracker(instance, DelayedHandler.create()));
            // its own file: the session keys and the update keys are hidden alike
            new PrefsProvider(appContext, UpdateScheduler.class.getSimpleName()).getUpdateScheduler();
        }
        return instance;
    }

    public PoolableTask createEvent(String name) {
        return create(0, name);
    }

    public synchronized PoolableTask create(int code, String name) {
        // Reuses a pooled task when there is one, giving it the new code and name.
        PoolableTask task = pool.poll();
        if (task == null) {
            return new PoolableTask(code, name);
        }
        task.init(code, name);
        return task;
    }

    public synchronized void recycle(PoolableTask task) {
        // Tasks flagged as recycled are kept out of the pool.
        if (!task.isRecycled()) {
            pool.push(task);
        }
    }

    void onFinished(PoolableTask task) {
        send(task);
    }

    void onReleased(PoolableTask task) {
        send(task);
    }

    // Given back unsent.
    void onRecycled(PoolableTask task) {
    }

    void onCancelled(PoolableTask task) {
    }

    private void send(PoolableTask task) {
        // Policy 0 sends at once, 1 holds the payload for dispatch, any other value drops the
        // event.
        int policy = evaluator.evaluate(task);
        if (policy == 0) {
            AnalyticsBackend.send(task.getPayload());
        } else if (policy == 1) {
            synchronized (held) {
                // A payload snapshot is held, not the task, so the task can be reused afterwards.
                held.add(task.getPayload());
            }
        }
    }

    /** Sends the held events of a code. */
    public void dispatch(int code) {
        synchronized (held) {
            Iterator<JSONObject> iterator = held.iterator();
            // Removing through the iterator lets matches leave the list during the walk; e.g. held
            // codes 3, 5, 3 and dispatch(3) send two payloads and keep the 5.
            while (iterator.hasNext()) {
                JSONObject payload = iterator.next();
                if (payload.optInt("code") == code) {
                    AnalyticsBackend.send(payload);
                    iterator.remove();
                }
            }
        }
    }

    public ConfigParser getConfig() {
        return config;
    }

    public PrefsProvider getStorage() {
        return storage;
    }

    public synchronized DailyCounter findCounter(int code, String name) {
        // Looks up by code only; name plays no part.
        return counters.get(code);
    }

    public synchronized DailyCounter createCounter(int code, String name) {
        DailyCounter counter = new DailyCounter(this, code, name);
        // Replaces any counter already stored under the code.
        counters.put(code, counter);
        return counter;
    }

    public synchronized DailyCounter obtainCounter(int code, String name) {
        // Locks are reentrant, so the nested synchronized calls run under one lock and
        // find-or-create happens as one step.
        DailyCounter counter = findCounter(code, name);
        return counter != null ? counter : createCounter(code, name);
    }

    public EventFactory getActivityTracker() {
        return this;
    }

    // Keeps the activity the app was last paused in, until it is destroyed.
    public void trackPaused(Activity activity) {
        // A weak reference, so a tracked activity can still be garbage collected.
        pausedActivity = new WeakReference<>(activity);
    }

    public void trackDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one, compared by identity.
        if (pausedActivity.get() == activity) {
            pausedActivity.clear();
        }
    }
}
