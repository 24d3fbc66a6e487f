package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackManager {
    private static final String logTag = StringFog.decrypt("");

    private HashMap<Integer, CopyOnWriteArrayList<AdTimerSession>> listenersByKey = new HashMap<>();

    public final int getListenerCount(AdRequest request) {
        if (request == null) {
            return 0;
        }

        int primary = request.getRequestTag().primaryFilter.typeId;
        int fallback = request.getRequestTag().secondaryFilter.typeId;
        int count = 0;

        CopyOnWriteArrayList<AdTimerSession> listeners = listenersByKey.get(primary);
        if (listeners != null && !listeners.isEmpty()) {
            count = listeners.size();
        }

        CopyOnWriteArrayList<AdTimerSession> fallbackListeners = listenersByKey.get(fallback);
        if (fallback != primary && fallbackListeners != null && !fallbackListeners.isEmpty()) {
            count += fallbackListeners.size();
        }

        return count;
    }

    public final void removeAllListeners(AdRequest request) {
        int primary = request.getRequestTag().primaryFilter.typeId;
        int fallback = request.getRequestTag().secondaryFilter.typeId;

        CopyOnWriteArrayList<AdTimerSession> listeners = listenersByKey.get(primary);
        if (listeners != null && !listeners.isEmpty()) {
            for (AdTimerSession listener : listeners) {
                if (listener == null) {
                    listeners.remove(listener);
                    continue;
                }

                if (listener.isExpired()) {
                    continue;
                }
                listener.dispose();
                listeners.remove(listener);
            }
        }

        CopyOnWriteArrayList<AdTimerSession> fallbackListeners = listenersByKey.get(fallback);
        if (fallbackListeners != null && !fallbackListeners.isEmpty()) {
            for (AdTimerSession listener : fallbackListeners) {
                if (listener == null) {
                    fallbackListeners.remove(listener);
                    continue;
                }

                if (listener.isExpired()) {
                    continue;
                }
                listener.dispose();
                fallbackListeners.remove(listener);
            }
        }
    }

    public final void register(AdTimerSession session) {
        if (session == null) {
            return;
        }

        int key = session.getHostPosition();
        CopyOnWriteArrayList<AdTimerSession> listeners = listenersByKey.get(key);

        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            listenersByKey.put(key, listeners);
        }

        if (!listeners.contains(session)) {
            listeners.add(session);
        }
    }

    public final AdTimerSession acquire(AdRequest request, boolean expiredOnly) {
        if (request == null) {
            return null;
        }

        int primary = request.getRequestTag().primaryFilter.typeId;
        int fallback = request.getRequestTag().secondaryFilter.typeId;

        loadRequest(primary);
        if (primary != fallback) {
            loadRequest(fallback);
        }

        String debug = StringFog.decrypt("") + primary + StringFog.decrypt("");
        Logger2.log(logTag, debug);

        // Try the primary slot first, then the fallback slot
        AdTimerSession session = findBestListener(primary, request, expiredOnly);
        if (session != null) {
            debug = StringFog.decrypt("") + primary + StringFog.decrypt("") + session.getAdState();
            Logger2.log(logTag, debug);
            return session;
        }

        if (primary != fallback) {
            debug = StringFog.decrypt("") + fallback + StringFog.decrypt("");
            Logger2.log(logTag, debug);

            session = findBestListener(fallback, request, expiredOnly);
            if (session != null) {
                debug = StringFog.decrypt("") + fallback + StringFog.decrypt("") + session.getAdState();
                Logger2.log(logTag, debug);
                return session;
            }
        }

        return null;
    }

    private void loadRequest(int keyType) {
        final AdResponseBundle newConfig = AdConfigStore.getInstance().getConfig(keyType);
        if (newConfig != null) {
            String debug = StringFog.decrypt("") + keyType + StringFog.decrypt("");
            Logger2.log(logTag, debug);
            registerItems(newConfig);
        }
    }

    public final AdTimerSession acquireDefault(AdRequest request) {
        return acquire(request, true);
    }

    private AdTimerSession findBestListener(int key, AdRequest request, boolean expiredOnly) {
        AdTimerSession best = null;
        Set<AdState> whiteList = request.getRequestTag().primaryFilter.includedTypes;
        Set<AdState> blackList = request.getRequestTag().primaryFilter.excludedTypes;

        CopyOnWriteArrayList<AdTimerSession> listeners = listenersByKey.get(key);
        if (listeners != null && !listeners.isEmpty()) {
            int minPriority = Integer.MAX_VALUE;

            for (AdTimerSession listener : listeners) {
                if (listener == null) {
                    continue;
                }

                AdState state = listener.getAdState();
                if (expiredOnly && !listener.isExpired()) {
                    continue; // skip active ones
                }

                int priority = listener.getAdRequest().getPriority();
                if (blackList != null && blackList.size() > 0 && blackList.contains(state)) {
                    request.log(StringFog.decrypt("") + state + StringFog.decrypt("") + priority);
                    continue;
                }

                if (whiteList != null && whiteList.size() > 0 && !whiteList.contains(state)) {
                    request.log(StringFog.decrypt("") + state);
                    continue;
                }

                if (priority < minPriority) {
                    request.log(StringFog.decrypt("") + listener.getAdState().getName() + StringFog.decrypt("") + priority);
                    minPriority = priority;
                    best = listener;
                } else {
                    request.log(StringFog.decrypt("") + minPriority +
                        StringFog.decrypt("") + listener.getAdState().getName() +
                        StringFog.decrypt("") + priority + StringFog.decrypt(""));
                }
            }
        }

        return best;
    }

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

    public final boolean unregister(AdRequest request, AdTimerSession session) {
        if (request == null) {
            return false;
        }

        int primary = request.getRequestTag().primaryFilter.typeId;
        int fallback = request.getRequestTag().secondaryFilter.typeId;

        CopyOnWriteArrayList<AdTimerSession> listeners = listenersByKey.get(primary);
        if (listeners != null && !listeners.isEmpty() && listeners.contains(session)) {
            return listeners.remove(session);
        }

        CopyOnWriteArrayList<AdTimerSession> fallbackListeners = listenersByKey.get(fallback);
        if (fallbackListeners != null && !fallbackListeners.isEmpty() && fallbackListeners.contains(session)) {
            return fallbackListeners.remove(session);
        }

        return false;
    }
}
