package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

/** Publishes a full payload to the sessions: it becomes the dispatcher's payload. */
class PayloadRequestTask implements Runnable {

    private final SessionManager.Builder owner;
    private final JSONObject payload;

    PayloadRequestTask(SessionManager.Builder owner, HashSet<String> sessionIds, JSONObject payload, long timeoutSeconds) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        owner.setPayload(payload);
    }
}
