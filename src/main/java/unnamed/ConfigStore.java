/*
 * Keeps one raw configuration string in a key-value store and extracts a single field from it when
 * that string is JSON. getInstance returns the process-wide instance, and init must run before
 * loadRaw, store or getJsonValue, because those read the store that init creates.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    private Context context;
    private KeyValueStore prefs;

    private String key = StringFog.decrypt("");
    private String jsonKey = StringFog.decrypt("");

    /**
     * Volatile together with the second null check inside the lock gives double-checked locking,
     * so concurrent first calls create one instance.
     */
    private static volatile ConfigStore instance;

    private ConfigStore() {}

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" when nothing is stored, when the stored text is not valid JSON, or when the field
     * is absent, so callers never get null from here.
     */
    public String getJsonValue() {
        String ret = "";
        String jsonStore = loadRaw();

        if (!TextUtils.isEmpty(jsonStore)) {
            try {
                final JSONObject jsonObject = new JSONObject(jsonStore);
                if (jsonStore != null) {
                    ret = jsonObject.optString(jsonKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Logger2.debug(StringFog.decrypt(""),
                StringFog.decrypt("") + ret);

        return ret;
    }

    // Load value from disc
    public String loadRaw() {
        // Missing values come back as "", which getJsonValue then treats as "no configuration".
        return prefs.getString(key, "");
    }

    public void init(Context c) {
        context = c;
        prefs = KeyValueStoreFactory.create(context, StringFog.decrypt(""));
    }

    // Store value to disc
    public void store(String rawValue) {
        try {
            // If the write throws, the code tries to overwrite the key with "", so a failed store
            // leaves an empty value behind rather than the previous one.
            prefs.putString(key, rawValue);
        } catch(Throwable ex) {
            prefs.putString(key, "");
        }
    }
}
