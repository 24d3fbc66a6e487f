/*
 * Synchronized map from ad id to its query request. getAll returns a copy, so callers can iterate
 * it while others put.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AdRequestStore {
    private final Map<String, QueryRequest> requests = new HashMap<>();

    public synchronized void put(String adId, QueryRequest request) {
        requests.put(adId, request);
    }

    public synchronized Map<String, QueryRequest> getAll() {
        return new HashMap<>(requests);
    }
}
