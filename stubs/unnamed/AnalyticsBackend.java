package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/** Stands for the app's analytics server: keeps each event it is sent, in order; nothing leaves the machine. */
public final class AnalyticsBackend {
    public static final List<JSONObject> sent = new CopyOnWriteArrayList<>();

    private AnalyticsBackend() {
    }

    static void send(JSONObject payload) {
        sent.add(payload);
    }
}
