/*
 * Task that sets the builder's payload only when its JSON text differs from the current one, so an
 * equal payload leaves the held object in place.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

class OmidSessionTask implements Runnable {

    private final SessionManager.Builder owner;
    private final JSONObject payload;

    OmidSessionTask(SessionManager.Builder owner, HashSet<String> sessionIds, JSONObject payload, long timeoutSeconds) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        JSONObject last = owner.getPayload();
        // The comparison is on serialized text, which follows insertion order, so the same pairs
        // in another order count as different.
        if (last == null || !last.toString().equals(payload.toString())) {
            owner.setPayload(payload);
        }
    }
}
