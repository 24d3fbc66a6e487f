package unnamed;

/** Holds the remote config's string value that ConfigReceiver merges in. */
public final class OtelHelper {
    private static volatile String value;

    private OtelHelper() {
    }

    public static void setValue(String newValue) {
        value = newValue;
    }
}
