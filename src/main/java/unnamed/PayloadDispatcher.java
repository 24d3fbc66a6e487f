/*
 * Holds a JSON payload and turns three operations into tasks submitted to a shared TaskDispatcher.
 * Each task receives this instance, so it can reach the payload through getPayload and setPayload.
 * Two operations pass their own payload, a set of session ids and a timeout in seconds;
 * sendPending passes none. This class only submits tasks, so when and on which thread they run is
 * up to the dispatcher.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;

import org.json.JSONObject;

public class PayloadDispatcher implements SessionManager.Builder {

    private final TaskDispatcher dispatcher;
    private JSONObject payload;

    public PayloadDispatcher(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @VisibleForTesting
    @Override
    public JSONObject getPayload() {
        return payload;
    }

    @VisibleForTesting
    @Override
    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public void enqueueRequest(JSONObject payload, HashSet<String> sessionIds, long timeoutSeconds) {
        PayloadRequestTask task = new PayloadRequestTask(this, sessionIds, payload, timeoutSeconds);
        dispatcher.submit(task);

    }

    public void sendPending() {
        PendingSendTask task = new PendingSendTask(this);
        dispatcher.submit(task);
    }

    public void enqueueSend(JSONObject payload, HashSet<String> sessionIds, long timeoutSeconds) {
        OmidSessionTask task = new OmidSessionTask(this, sessionIds, payload, timeoutSeconds);
        dispatcher.submit(task);
    }
}
