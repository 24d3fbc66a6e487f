/*
 * Lazily builds one shared registry of ad config entries keyed by slot id. The entries are parsed
 * once from a JSON config that ConfigJsonLoader fetches with the SDK context. Construction reads a
 * nested object and array from that JSON and turns each object element into an AdConfig2. A later
 * entry with the same slot id replaces an earlier one.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemRegistry {
    private HashMap<Integer, AdConfig2> items = new HashMap<>();

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built registry to
     * other threads.
     */
    private static volatile ItemRegistry instance = null;

    private ItemRegistry() {
        JSONObject config = fetchConfigJson();
        if (config != null) {
            JSONObject tools = config.optJSONObject(StringFog.decrypt(""));
            JSONArray itemArray = tools != null ? tools.optJSONArray(StringFog.decrypt("")) : null;
            if (itemArray != null) {
                int itemCount = itemArray.length();
                // A missing config, object or array, or an empty array, leaves the map empty, and
                // elements that are not objects are skipped.
                if (itemCount > 0) {
                    items.clear();
                    for (int i = 0; i < itemCount; i++) {
                        JSONObject jsonItem = itemArray.optJSONObject(i);
                        if (jsonItem != null) {
                            AdConfig2 item = new AdConfig2(jsonItem);
                            items.put(item.slotId, item);
                            Logger2.log(StringFog.decrypt(""), item.toString());
                        }
                    }
                }
            }
        }
    }

    public static ItemRegistry getInstance() {
        if (instance == null) {
            synchronized (ItemRegistry.class) {
                if (instance == null) {
                    instance = new ItemRegistry();
                }
            }
        }

        return instance;
    }

    public static JSONObject fetchConfigJson() {
        return ConfigJsonLoader.getAdConfig(SdkManager.getContext());
    }

    @Override
    public String toString() {
        // Entries are joined with no separator, in HashMap iteration order.
        if (items.isEmpty()) {
            return StringFog.decrypt("");
        }

        StringBuilder builder = new StringBuilder();
        for (Integer key : items.keySet()) {
            AdConfig2 value = items.get(key);
            builder.append(value.toString());
        }
        return builder.toString();
    }

    public final AdConfig2 getItem(int index) {
        return items.get(index);
    }

    /**
     * Returns the live map, so changes made by a caller change the registry.
     */
    public final HashMap<Integer, AdConfig2> getItems() {
        return items;
    }
}
