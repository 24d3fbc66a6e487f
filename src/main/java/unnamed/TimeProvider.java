/*
 * Works out the whole days since the app's first install and limits an action to once per such
 * day. The constructor fixes the day number. isDue compares it with the last day recorded in a
 * key-value store, then records it.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public final class TimeProvider {

    private static final String STORE_NAME = "time_provider";
    private static final String LAST_DUE_DAY = "last_due_day";

    private final Context context;
    private final int day;

    private TimeProvider(Context context, long nowMillis) {
        this.context = context;
        // Defaults to now, so a failed package lookup gives day 0.
        long installed = nowMillis;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            Logger2.warn(STORE_NAME, String.valueOf(e));
        }
        // Example: an install 36 hours before now gives day 1; a clock set earlier than the
        // install time is clamped to 0.
        day = (int) TimeUnit.MILLISECONDS.toDays(Math.max(0L, nowMillis - installed));
    }

    public static TimeProvider create(Context context, long nowMillis) {
        return new TimeProvider(context, nowMillis);
    }

    public static int getDaysSinceInstall(Context context, long nowMillis) {
        return create(context, nowMillis).day;
    }

    /** True the first time it is asked on a day, false after that until the next day. */
    public boolean isDue() {
        KeyValueStore store = KeyValueStoreFactory.getStore(context, STORE_NAME);
        // The -1 default means the first call on a fresh store is always due.
        if (store.getInt(LAST_DUE_DAY, -1) == day) {
            return false;
        }
        store.putInt(LAST_DUE_DAY, day);
        return true;
    }
}
