/*
 * Process-wide, synchronized map of ad sessions keyed by their request key and kept in insertion
 * order. store replaces any session that has the same key. clearExpired removes and disposes each
 * session whose isValid is false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();
    private final Map<String, AdTimerSession> sessions = new LinkedHashMap<>();

    public static AdCacheManager getInstance() {
        return instance;
    }

    public synchronized void store(AdTimerSession session) {
        sessions.put(session.getAdRequest().getKey(), session);
    }

    public synchronized AdTimerSession pollAd(String key) {
        return sessions.get(key);
    }

    public synchronized void removeAd(AdTimerSession session) {
        // Removes by value, and only the first matching entry in insertion order.
        sessions.values().remove(session);
    }

    public synchronized Collection<AdTimerSession> getAll() {
        // Returns a copy, so callers can iterate it outside the lock while the map changes.
        return new ArrayList<>(sessions.values());
    }

    public synchronized void clearExpired() {
        Iterator<AdTimerSession> iterator = sessions.values().iterator();
        while (iterator.hasNext()) {
            AdTimerSession session = iterator.next();
            if (!session.isValid()) {
                // Removed through the iterator before dispose, which avoids a
                // ConcurrentModificationException.
                iterator.remove();
                session.dispose();
            }
        }
    }
}
