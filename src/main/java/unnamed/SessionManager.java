package unnamed;

import org.json.JSONObject;

/** The measured sessions' state. */
public interface SessionManager {

    /** Keeps the last payload published to the sessions. */
    interface Builder {
        JSONObject getPayload();

        void setPayload(JSONObject payload);
    }
}
