/*
 * Lazily created singleton that reads one boolean flag from the client config on the first
 * getInstance call and keeps it for the life of the process.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import org.json.JSONObject;

public final class AppSettings {
    private static AppSettings instance;
    private final boolean enabled;

    private AppSettings(Context context) {
        JSONObject config = ConfigJsonLoader.getClientConfig(context);
        // A missing config or a missing key leaves the flag false.
        enabled = config != null && config.optBoolean(StringFog.decrypt(""));
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            // Only the application context is passed on, so the singleton does not hold on to an
            // Activity.
            instance = new AppSettings(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
