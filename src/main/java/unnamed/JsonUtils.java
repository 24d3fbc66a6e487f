/*
 * Turns a JSON object's text into a map of its top-level keys. Each value is stored as optString's
 * text, so the number 5 becomes "5" and a nested object becomes its JSON text.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtils {
    // the pairs of a JSON object's text; none for empty or broken text
    static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // The constructor parses the whole text before any key is read. So broken or
            // non-object text such as "[1]" gives an empty map, never a partial one.
            Logger2.warn(AdBridge.TAG, e.getMessage());
        }
        return map;
    }
}
