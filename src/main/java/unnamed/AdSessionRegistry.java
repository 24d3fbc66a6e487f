/*
 * Singleton that holds two collections of ad session objects and exposes them only as read-only
 * views.
 */
package unnamed;

import com.iab.omid.library.pubnativenet.adsession.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class AdSessionRegistry {

    private static final AdSessionRegistry instance = new AdSessionRegistry();

    private final Collection<a_2> adSessions = new ArrayList<>();
    private final Collection<a_2> allAdSessions = new ArrayList<>();

    private AdSessionRegistry() {
    }

    public static AdSessionRegistry getInstance() {
        return instance;
    }

    public Collection<a_2> getAdSessions() {
        // The view reflects later changes to the backing list but rejects writes made through it.
        // The list is a plain ArrayList with no locking.
        return Collections.unmodifiableCollection(adSessions);
    }

    public Collection<a_2> getAllAdSessions() {
        return Collections.unmodifiableCollection(allAdSessions);
    }
}
