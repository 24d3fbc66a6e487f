/*
 * Base helper that puts a value into a JSONObject, storing a Date as its epoch milliseconds. A
 * JSONException, such as one from a NaN double, is printed instead of thrown.
 */
package unnamed;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonStoreBase {

    protected void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value instanceof Date ? ((Date) value).getTime() : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
