/*
 * Keeps lists of JSON objects per integer type in SharedPreferences, each list stored as one JSON
 * array string under the type's decimal key; callers append with put and drain from the front with
 * take.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CacheStore {
    private final SharedPreferences prefs;

    CacheStore(Context context) {
        prefs = context.getSharedPreferences(CacheStore.class.getName(), Context.MODE_PRIVATE);
    }

    private JSONArray items(int type) {
        try {
            // A missing key reads as an empty array, and stored text that fails to parse is also
            // treated as empty.
            return new JSONArray(prefs.getString(String.valueOf(type), "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    synchronized int count(int type) {
        return items(type).length();
    }

    synchronized void put(int type, JSONObject item) {
        // Reads, appends and rewrites the whole array; the synchronized methods keep in-process
        // callers from overwriting each other's items.
        prefs.edit().putString(String.valueOf(type), items(type).put(item).toString()).apply();
    }

    // takes up to count items off the store, oldest first
    synchronized List<JSONObject> take(int type, int count) {
        JSONArray items = items(type);
        List<JSONObject> taken = new ArrayList<>();
        JSONArray rest = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            // E.g. five stored items and count 2 return the first two and store the other three
            // back.
            if (taken.size() < count) {
                // An entry that is not a JSON object comes back as null in the result.
                taken.add(items.optJSONObject(i));
            } else {
                rest.put(items.opt(i));
            }
        }
        prefs.edit().putString(String.valueOf(type), rest.toString()).apply();
        return taken;
    }
}
