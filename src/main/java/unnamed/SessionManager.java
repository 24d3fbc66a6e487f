package unnamed;

import org.json.JSONObject;

public interface SessionManager {

    /** Keeps the last payload published to the sessions. */
    interface Builder {
        JSONObject getPayload();

        void setPayload(JSONObject payload);
    }
}
