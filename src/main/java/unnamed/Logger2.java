/*
 * Static logging over android.util.Log, with the tag chosen by the caller. ENABLED is the constant
 * true, so the three query methods always return true. Single messages pass through
 * String.valueOf, so a null message logs as "null".
 */
package unnamed;

import android.util.Log;

public final class Logger2 {

    private static final String TAG = "Logger2";
    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static boolean isDebug() {
        return ENABLED;
    }

    public static boolean isLoggable() {
        return ENABLED;
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    /**
     * This array overload logs under Logger2's own tag.
     */
    public static void debug(String[] parts) {
        Log.d(TAG, join(parts));
    }

    public static void debugValue(String tag, String name, String value) {
        // Name and value are joined with no separator, so ("id", "7") logs "id7".
        Log.d(tag, name + value);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Concatenates the parts with no separator, and null parts append as "null", so ("a", null, 3)
     * gives "anull3".
     */
    private static String join(Object[] parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
