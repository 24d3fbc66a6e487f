/*
 * Counts sessions and stops for one event code in EventFactory's shared preferences, and on reset
 * sends both counts as one event and clears them.
 */
package unnamed;

import android.content.SharedPreferences;

public final class DailyCounter {
    private final EventFactory hub;
    private final int code;
    private final String name;
    private final String sessionsKey;
    private final String stopsKey;

    DailyCounter(EventFactory hub, int code, String name) {
        this.hub = hub;
        this.code = code;
        this.name = name;
        // Keys carry the code as prefix, e.g. code 7 uses 7_sessions and 7_stops, so counters of
        // different codes keep separate values.
        sessionsKey = code + "_sessions";
        stopsKey = code + "_stops";
    }

    public void recordSession() {
        add(sessionsKey);
    }

    public void recordStop() {
        add(stopsKey);
    }

    public void reset() {
        SharedPreferences prefs = hub.getStorage().getPreferences();
        hub.create(code, name)
                .put(sessionsKey, prefs.getInt(sessionsKey, 0))
                .put(stopsKey, prefs.getInt(stopsKey, 0))
                .release();
        // Removed only after the event is built, so the next period starts from zero.
        prefs.edit().remove(sessionsKey).remove(stopsKey).apply();
    }

    /**
     * synchronized makes the read, increment and write one step per counter instance.
     */
    private synchronized void add(String key) {
        SharedPreferences prefs = hub.getStorage().getPreferences();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
