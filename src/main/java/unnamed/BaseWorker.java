/*
 * Runs doWork repeatedly on the shared background thread, with a generation number per id so that
 * a newer schedulePeriodic call for the same id makes the older loop stop.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWorker {
    /**
     * Static and shared by every subclass, so the same id used by two workers makes them cancel
     * each other's loops.
     */
    private static final Map<String, Integer> generations = new HashMap<>();

    protected final Context context;
    protected final KeyValueStore store;

    public BaseWorker(Context context, KeyValueStore store) {
        this.context = context;
        this.store = store;
    }

    public abstract void doWork();

    public void schedulePeriodic(String id, long intervalMillis, String name, String logTag) {
        final int generation;
        synchronized (generations) {
            Integer last = generations.get(id);
            generation = last == null ? 1 : last + 1;
            generations.put(id, generation);
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (generations) {
                    // An older loop finds a newer generation and returns without rescheduling;
                    // e.g. two calls for one id give generations 1 and 2, and only loop 2 keeps
                    // running.
                    if (generations.get(id) != generation) {
                        return;
                    }
                }
                Logger2.debug(logTag, name);
                doWork();
                // Rescheduled after doWork returns, so the interval counts from the end of each
                // run.
                BackgroundExecutor.schedule(this, intervalMillis);
            }
        });
    }
}
