/*
 * Holds a string value that runs a callback when set changes it, and hashes String.valueOf of its
 * source object through HashUtils. of always returns the one shared instance, while create makes a
 * new instance for each source.
 */
package unnamed;

import com.fenreria.sdk.HashUtils;

public final class Hasher {
    private static final Hasher shared = new Hasher(null);

    private final Object source;
    private volatile String value;
    private volatile Runnable callback;

    private Hasher(Object source) {
        this.source = source;
    }

    /** The app-wide holder, whichever part of the app asks. */
    public static Hasher of(Object owner) {
        return shared;
    }

    public static Hasher create(Object source) {
        return new Hasher(source);
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void set(String value) {
        String old = this.value;
        this.value = value;
        Runnable run = callback;
        // The callback fires only for a non-null value that differs from the previous one, so
        // setting "x" twice runs it once. Setting null stores null without running the callback.
        if (run != null && value != null && !value.equals(old)) {
            run.run();
        }
    }

    public String hash() {
        return HashUtils.hash(String.valueOf(source));
    }
}
