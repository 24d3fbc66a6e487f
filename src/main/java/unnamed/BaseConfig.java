/*
 * Holds an id and a status parsed from JSON; both stay -1 until parse sets them.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import org.json.JSONObject;

public class BaseConfig {
    private int id = -1;
    private int status = -1;

    public void parse(int id, JSONObject json) {
        this.id = id;
        if (json != null) {
            // A null json still sets the id but keeps the previous status.
            status = json.optInt(StringFog.decrypt(""), -1);
        }
    }

    public void parse(JSONObject json) {
        if (json != null) {
            // Here the id comes from the json itself, and a null json changes nothing.
            parse(json.optInt(StringFog.decrypt(""), -1), json);
        }
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
