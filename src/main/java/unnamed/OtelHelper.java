/*
 * Stores the latest string given, which volatile makes visible across threads.
 */
package unnamed;

public final class OtelHelper {
    private static volatile String value;

    private OtelHelper() {
    }

    public static void setValue(String newValue) {
        value = newValue;
    }
}
