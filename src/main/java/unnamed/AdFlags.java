/*
 * Reads boolean switches from the client config. Every flag goes through read, which returns false
 * when no config is loaded.
 */
package unnamed;

import org.json.JSONObject;

final class AdFlags {

    private static boolean read() {
        JSONObject config = ConfigJsonLoader.getClientConfig(SdkManager.getContext());
        // optBoolean also gives false when the key is missing or is not a boolean.
        return config != null && config.optBoolean("");
    }

    static boolean isPrimaryRevenueEnabled() {
        return read();
    }

    static boolean isPrimaryNetworkEnabled() {
        return read();
    }

    static boolean isReportingEnabled() {
        return read();
    }

    static boolean isAlwaysReport() {
        return read();
    }
}
