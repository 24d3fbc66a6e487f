/*
 * A single-instance enum that keeps the offset between server time and the device clock. init
 * restores a saved offset. update works out a new one, saves it and notifies the listeners.
 * getTime adds the offset to the current clock.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public enum SdkState {
    ACTIVE;

    private static final String OFFSET_KEY = "server_time_offset";

    private final List<TimeListener> listeners = new CopyOnWriteArrayList<>();
    private KeyValueStore store;
    private volatile boolean synced;
    private volatile long offset;

    public void init(Context context) {
        store = KeyValueStoreFactory.create(context, AdsManager.class.getSimpleName());
        if (store.contains(OFFSET_KEY)) {
            // A stored offset means a sync happened earlier, so synced is restored as well.
            offset = Long.parseLong(store.getString(OFFSET_KEY, "0"));
            synced = true;
        }
    }

    public void update(long serverTime) {
        // Example: server time 1,000,500 and device time 1,000,000 give an offset of 500, so
        // getTime runs 500 ms ahead of the device clock.
        offset = serverTime - System.currentTimeMillis();
        synced = true;
        // update may run before init; then the offset stays in memory only.
        if (store != null) {
            store.putString(OFFSET_KEY, String.valueOf(offset));
        }
        // CopyOnWriteArrayList lets listeners add or remove themselves during this loop without a
        // ConcurrentModificationException.
        for (TimeListener listener : listeners) {
            listener.onTimeElapsed(getTime());
        }
    }

    public long getTime() {
        return System.currentTimeMillis() + offset;
    }

    public boolean isSynced() {
        return synced;
    }

    public void addListener(TimeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TimeListener listener) {
        listeners.remove(listener);
    }
}
