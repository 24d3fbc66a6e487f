/*
 * Keeps cached ad sessions grouped by an integer slot key and picks one for an ad request. A
 * request names a primary and a fallback slot key. acquire first moves matching cached sessions
 * from AdCacheManager into the map, using the config from AdConfigStore. It then searches the
 * primary slot, and only if that gives nothing, the fallback slot, choosing the session with the
 * lowest request priority that passes the request's state filters. Counting, pruning and
 * unregistering work on the same two slots. The map is a plain HashMap, while each slot list is
 * copy-on-write, so a list can be changed while it is being iterated.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackManager {
    private static final String logTag = StringFog.decrypt("");

    /**
     * Maps a slot key, which is a session's host position, to that slot's sessions; register keeps
     * each list free of duplicates.
     */
    private HashMap<Integer, CopyOnWriteArrayList<AdTimerSession>> sessionsByKey = new HashMap<>();

    public final int getSessionCount(AdRequest request) {
        if (request == null) {
            return 0;
        }

        int primary = request.getRequestTag().primaryFilter.typeId;
        int fallback = request.getRequestTag().secondaryFilter.typeId;
        int count = 0;

        CopyOnWriteArrayList<AdTimerSession> sessions = sessionsByKey.get(primary);
        if (sessions != null && !sessions.isEmpty()) {
            count = sessions.size();
        }

        CopyOnWriteArrayList<AdTimerSession> fallbackSessions = sessionsByKey.get(fallback);
        // This is skipped when both keys match, so one slot is not counted twice. For example, 3
        // primary and 2 fallback sessions in different slots give 5.
        if (fallback != primary && fallbackSessions != null && !fallbackSessions.isEmpty()) {
            count += fallbackSessions.size();
        }

        return count;
    }

    public final void removeInvalidSessions(AdRequest request) {
        int primary = request.getRequestTag().primaryFilter.typeId;
        int fallback = request.getRequestTag().secondaryFilter.typeId;

        CopyOnWriteArrayList<AdTimerSession> sessions = sessionsByKey.get(primary);
        if (sessions != null && !sessions.isEmpty()) {
            // Removing inside the loop works because a CopyOnWriteArrayList iterator walks a
            // snapshot. Null entries are dropped, and invalid sessions are disposed before
            // removal.
            for (AdTimerSession session : sessions) {
                if (session == null) {
                    sessions.remove(session);
                    continue;
                }

                if (session.isValid()) {
                    continue;
                }
                session.dispose();
                sessions.remove(session);
            }
        }

        // This pass does not check whether the fallback key equals the primary; in that case it
        // walks the same list again and finds only valid sessions left.
        CopyOnWriteArrayList<AdTimerSession> fallbackSessions = sessionsByKey.get(fallback);
        if (fallbackSessions != null && !fallbackSessions.isEmpty()) {
            for (AdTimerSession session : fallbackSessions) {
                if (session == null) {
                    fallbackSessions.remove(session);
                    continue;
                }

                if (session.isValid()) {
                    continue;
                }
                session.dispose();
                fallbackSessions.remove(session);
            }
        }
    }

    /**
     * Files the session under its host position and creates the slot list on first use. Null
     * sessions are ignored, and a session already in the list is not added again.
     */
    public final void register(AdTimerSession session) {
        if (session == null) {
            return;
        }

        int key = session.getHostPosition();
        CopyOnWriteArrayList<AdTimerSession> sessions = sessionsByKey.get(key);

        if (sessions == null) {
            sessions = new CopyOnWriteArrayList<>();
            sessionsByKey.put(key, sessions);
        }

        if (!sessions.contains(session)) {
            sessions.add(session);
        }
    }

    /**
     * Returns null for a null request or when neither slot holds an acceptable session. With
     * validOnly set, sessions whose isValid is false are skipped.
     */
    public final AdTimerSession acquire(AdRequest request, boolean validOnly) {
        if (request == null) {
            return null;
        }

        int primary = request.getRequestTag().primaryFilter.typeId;
        int fallback = request.getRequestTag().secondaryFilter.typeId;

        // Loading runs before the search so that cached ads from the store are already in the map
        // when findBestSession looks.
        loadRequest(primary);
        if (primary != fallback) {
            loadRequest(fallback);
        }

        String debug = StringFog.decrypt("") + primary + StringFog.decrypt("");
        Logger2.log(logTag, debug);

        // Try the primary slot first, then the fallback slot
        AdTimerSession session = findBestSession(primary, request, validOnly);
        if (session != null) {
            debug = StringFog.decrypt("") + primary + StringFog.decrypt("") + session.getAdState();
            Logger2.log(logTag, debug);
            return session;
        }

        // The fallback slot is searched only when it differs from the primary and the primary gave
        // no session.
        if (primary != fallback) {
            debug = StringFog.decrypt("") + fallback + StringFog.decrypt("");
            Logger2.log(logTag, debug);

            session = findBestSession(fallback, request, validOnly);
            if (session != null) {
                debug = StringFog.decrypt("") + fallback + StringFog.decrypt("") + session.getAdState();
                Logger2.log(logTag, debug);
                return session;
            }
        }

        return null;
    }

    /**
     * Does nothing when the store has no config for the key.
     */
    private void loadRequest(int keyType) {
        final AdResponseBundle newConfig = AdConfigStore.getInstance().getConfig(keyType);
        if (newConfig != null) {
            String debug = StringFog.decrypt("") + keyType + StringFog.decrypt("");
            Logger2.log(logTag, debug);
            registerItems(newConfig);
        }
    }

    public final AdTimerSession acquireValid(AdRequest request) {
        return acquire(request, true);
    }

    /**
     * The include and exclude sets always come from the primary filter, even when the fallback
     * slot is searched. A session is skipped when its state is in a non-empty exclude set or is
     * missing from a non-empty include set; a null or empty set filters nothing.
     */
    private AdTimerSession findBestSession(int key, AdRequest request, boolean validOnly) {
        AdTimerSession best = null;
        Set<AdState> whiteList = request.getRequestTag().primaryFilter.includedTypes;
        Set<AdState> blackList = request.getRequestTag().primaryFilter.excludedTypes;

        CopyOnWriteArrayList<AdTimerSession> sessions = sessionsByKey.get(key);
        if (sessions != null && !sessions.isEmpty()) {
            int minPriority = Integer.MAX_VALUE;

            for (AdTimerSession session : sessions) {
                if (session == null) {
                    continue;
                }

                AdState state = session.getAdState();
                if (validOnly && !session.isValid()) {
                    continue; // skip active ones
                }

                int priority = session.getAdRequest().getPriority();
                if (blackList != null && blackList.size() > 0 && blackList.contains(state)) {
                    request.log(StringFog.decrypt("") + state + StringFog.decrypt("") + priority);
                    continue;
                }

                if (whiteList != null && whiteList.size() > 0 && !whiteList.contains(state)) {
                    request.log(StringFog.decrypt("") + state);
                    continue;
                }

                // Strict less-than keeps the first session on ties, so priorities 2, 1, 1 pick the
                // second session.
                if (priority < minPriority) {
                    request.log(StringFog.decrypt("") + session.getAdState().getName() + StringFog.decrypt("") + priority);
                    minPriority = priority;
                    best = session;
                } else {
                    request.log(StringFog.decrypt("") + minPriority +
                        StringFog.decrypt("") + session.getAdState().getName() +
                        StringFog.decrypt("") + priority + StringFog.decrypt(""));
                }
            }
        }

        return best;
    }

    /**
     * Expired cache entries are cleared first, and if the cache is then empty nothing is moved.
     * Otherwise, each ad in the config is polled from the cache by its key, removed from the cache
     * and registered into its slot.
     */
    private void registerItems(AdResponseBundle config) {
        AdCacheManager manager = AdCacheManager.getInstance();
        manager.clearExpired();

        if (manager.getAll() == null || manager.getAll().size() == 0) {
            Logger2.log(logTag, StringFog.decrypt(""));
            return;
        }

        for (AdOffer item : config.getAllAds()) {
            AdTimerSession cached = manager.pollAd(item.getKey());
            if (cached != null) {
                String debug = StringFog.decrypt("") + cached.getAdState() + StringFog.decrypt("") + item.getCount();
                Logger2.log(logTag, debug);

                manager.removeAd(cached);
                register(cached);
            }
        }
    }

    /**
     * Removes the session from the primary slot if it is there, and otherwise from the fallback
     * slot. Returns false for a null request or when neither slot holds the session.
     */
    public final boolean unregister(AdRequest request, AdTimerSession session) {
        if (request == null) {
            return false;
        }

        int primary = request.getRequestTag().primaryFilter.typeId;
        int fallback = request.getRequestTag().secondaryFilter.typeId;

        CopyOnWriteArrayList<AdTimerSession> sessions = sessionsByKey.get(primary);
        if (sessions != null && !sessions.isEmpty() && sessions.contains(session)) {
            return sessions.remove(session);
        }

        CopyOnWriteArrayList<AdTimerSession> fallbackSessions = sessionsByKey.get(fallback);
        if (fallbackSessions != null && !fallbackSessions.isEmpty() && fallbackSessions.contains(session)) {
            return fallbackSessions.remove(session);
        }

        return false;
    }
}
