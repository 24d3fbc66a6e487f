/*
 * Logs joined message parts at info or error level, but only while reporting is enabled or debug
 * mode is on.
 */
package unnamed;

import android.text.TextUtils;

public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static volatile boolean enabled;
    /**
     * volatile so a flag set on one thread is seen by threads that report.
     */
    private static volatile boolean debug;

    private ErrorReporter() {
    }

    public static boolean isEnabled() {
        return enabled || debug;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static void report(String... parts) {
        if (isEnabled()) {
            // Parts are joined with single spaces, e.g. "load" and "failed" become "load failed".
            Logger2.info(TAG, TextUtils.join(" ", parts));
        }
    }

    public static void reportError(String... parts) {
        if (isEnabled()) {
            Logger2.error(TAG, TextUtils.join(" ", parts));
        }
    }
}
