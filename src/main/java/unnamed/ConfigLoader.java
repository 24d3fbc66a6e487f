/*
 * Singleton access to the SDK's context and an event counter, plus a static load of the ad config
 * JSON.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class ConfigLoader {
    private static final ConfigLoader instance = new ConfigLoader();

    public static ConfigLoader getInstance() {
        return instance;
    }

    public static JSONObject load(Context context) {
        JSONObject config = context == null ? null : ConfigJsonLoader.getAdConfig(context);
        // Never returns null: a null context or a missing config gives an empty JSONObject.
        return config != null ? config : new JSONObject();
    }

    public Context getContext() {
        SdkManager.getInstance();
        return SdkManager.getContext();
    }

    // ready once SdkManager.init has given the app's context
    public boolean isReady() {
        // Reads the context through getContext each time, so readiness follows the current
        // SdkManager state.
        return getContext() != null;
    }

    public EventCounter getTracker() {
        return EventCounter.getInstance(getContext());
    }
}
