/*
 * Task that hands its JSON payload to the builder every time it runs, even when the payload equals
 * the current one.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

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
