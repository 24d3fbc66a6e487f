/*
 * Reads flags from Java system properties and parses their values as booleans.
 */
package unnamed;

import java.util.Set;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static Store getStore() {
        // A new Store each call; it holds no state and reads the live properties.
        return new Store();
    }

    public static boolean isEnabled(String name) {
        return isTrue(getStore().get(name));
    }

    public static boolean isTrue(String value) {
        // Only true in any case, or 1, counts; null and every other value are not true.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public static boolean isFalse(String value) {
        // isFalse is not the negation of isTrue: null or a value such as yes is neither.
        return "false".equalsIgnoreCase(value) || "0".equals(value);
    }

    public static final class Store {
        public Set<String> keys() {
            return System.getProperties().stringPropertyNames();
        }

        public String get(String key) {
            return System.getProperties().getProperty(key);
        }
    }
}
