/*
 * Process-wide store of JSON configs keyed by integer id, saved to a key-value store as one JSON
 * object and restored by init. Configs come in three ways: load reads an array of entries,
 * sendEvent takes a reply for a list of ids, and init reads the saved copy. Callers ask by name or
 * id through loadConfigById, which registers a StatusListener per id. Each time an id's config is
 * stored or rejected, that id's listeners receive the parsed status.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdLoaderRegistry implements EventSender {
    private static final String STORE_KEY = "configs";
    /**
     * Eager singleton. context and store start as null, so init has to run before save can write
     * anything or getId can look up names.
     */
    private static final AdLoaderRegistry instance = new AdLoaderRegistry();

    /**
     * Concurrent maps let reads and writes come from different threads without locking. The
     * listener lists are copy-on-write, so notifying can iterate while listeners are added or
     * removed.
     */
    private final Map<Integer, JSONObject> configs = new ConcurrentHashMap<>();
    private final Map<Integer, List<StatusListener>> listeners = new ConcurrentHashMap<>();
    private Context context;
    private KeyValueStore store;

    private AdLoaderRegistry() {
    }

    public static AdLoaderRegistry getInstance() {
        return instance;
    }

    public void init(Context context, KeyValueStore store) {
        this.context = context.getApplicationContext();
        this.store = store;
        try {
            // The stored form maps each decimal id string to its config, for example {"12":{...}}.
            // An unreadable store or a non-numeric key stops the restore at that point and keeps
            // the entries already put.
            JSONObject saved = new JSONObject(store.getString(STORE_KEY, "{}"));
            for (Iterator<String> keys = saved.keys(); keys.hasNext(); ) {
                String key = keys.next();
                configs.put(Integer.parseInt(key), saved.getJSONObject(key));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /** Takes the entries of a config object by their id; replace drops the configs held before. */
    public void load(Context context, JSONObject config, boolean persist, boolean notify, boolean replace) {
        if (replace) {
            // Clearing happens before parsing, so a replace with a null or malformed config leaves
            // the registry empty.
            configs.clear();
        }
        JSONArray entries = config == null ? null : config.optJSONArray(StringFog.decrypt(""));
        // A missing array makes the loop run zero times, so nothing is stored or notified.
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null) {
                // An entry without an id field gets optInt's default of 0. A later entry with the
                // same id overwrites an earlier one.
                int id = entry.optInt(StringFog.decrypt(""));
                configs.put(id, entry);
                if (notify) {
                    notifyListeners(id, true);
                }
            }
        }
        if (persist) {
            save();
        }
    }

    public JSONObject getConfig(String name) {
        return configs.get(getId(name));
    }

    /** The id of a named config, or -1. */
    public int getId(String name) {
        // Scans UrlProvider's id-to-name map and returns the first matching id. -1 is passed on
        // unchanged to the config lookups, so it finds a config only if one was stored under -1.
        for (Map.Entry<Integer, String> entry : UrlProvider.getInstance(context).getNames().entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public <T extends BaseConfig> T getConfigOf(int id, Class<T> type) {
        JSONObject json = configs.get(id);
        if (json == null) {
            return null;
        }
        try {
            // type.newInstance needs a public no-argument constructor. Any failure while
            // constructing or parsing is printed and turned into null, so callers see only null
            // for bad data.
            T config = type.newInstance();
            config.parse(id, json);
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T extends BaseConfig> T getConfigByName(String name, Class<T> type) {
        return getConfigOf(getId(name), type);
    }

    /** Hands the listener the config of an id: the one held, or a fresh one from the server when forced or not held. */
    public void loadConfigById(int id, StatusListener listener, boolean force) {
        // A listener stays registered for its id and is notified on every later change until
        // removeListener drops it.
        if (listener != null) {
            List<StatusListener> list = listeners.get(id);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(id, list);
            }
            list.add(listener);
        }
        // Forced loads and ids not yet held are passed to Reporter. Otherwise listeners are
        // notified at once from the cache, on the caller's thread.
        if (force || !configs.containsKey(id)) {
            Reporter.instance.report(id);
        } else {
            notifyListeners(id, true);
        }
    }

    public void loadConfig(String name, StatusListener listener, boolean force) {
        loadConfigById(getId(name), listener, force);
    }

    public void removeListener(String name, StatusListener listener) {
        List<StatusListener> list = listeners.get(getId(name));
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public void sendEvent(String json, List<Integer> ids, boolean secure) {
        // Reporter.enabled is set before parsing, so it is set even when the reply is not valid
        // JSON.
        Reporter.enabled = true;
        JSONObject config;
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            // A reply that is not JSON is handled like an error: its text is logged, and each id's
            // listeners get loaded=false.
            sendEventWithExtra(json, ids, secure, "");
            return;
        }
        // The same parsed object is stored under each id; for example, ids [3, 7] both map to one
        // config instance. save runs before notifying, so the store already holds the new configs
        // when listeners run.
        for (int id : ids) {
            configs.put(id, config);
        }
        save();
        for (int id : ids) {
            notifyListeners(id, true);
        }
    }

    @Override
    public void sendEventWithExtra(String error, List<Integer> ids, boolean secure, String extra) {
        Logger2.warn(AdsManager.TAG, error + extra);
        for (int id : ids) {
            notifyListeners(id, false);
        }
    }

    private void notifyListeners(int id, boolean loaded) {
        List<StatusListener> list = listeners.get(id);
        if (list == null) {
            return;
        }
        // Status stays -1 when the load failed, when no config is held, or when the config cannot
        // be parsed as a TaskConfig. Otherwise it is the parsed config's status.
        int status = -1;
        if (loaded) {
            BaseConfig config = getConfigOf(id, TaskConfig.class);
            status = config == null ? -1 : config.getStatus();
        }
        for (StatusListener listener : list) {
            listener.onStateChanged(status, loaded);
        }
    }

    private void save() {
        // Before init there is no store, and nothing is written.
        if (store == null) {
            return;
        }
        JSONObject saved = new JSONObject();
        try {
            // The whole map is rewritten each time, so the stored object mirrors configs,
            // including any clear done by a replace.
            for (Map.Entry<Integer, JSONObject> entry : configs.entrySet()) {
                saved.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        store.putString(STORE_KEY, saved.toString());
    }
}
