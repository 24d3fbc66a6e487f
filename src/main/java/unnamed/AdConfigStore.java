/*
 * Keeps per-slot AdResponseBundle objects in a synchronized map, and counts named events in
 * private SharedPreferences named after the class. track adds one to the stored count for a key.
 * trackOnce records a key only the first time it appears.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.HashMap;
import java.util.Map;

public final class AdConfigStore {
    public static final String PRIMARY_NETWORK = StringFog.decrypt("");
    public static final String SECONDARY_NETWORK = StringFog.decrypt("");
    private static final AdConfigStore instance = new AdConfigStore();

    private final Map<Integer, AdResponseBundle> bundles = new HashMap<>();
    private SharedPreferences prefs;

    public static AdConfigStore getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences(AdConfigStore.class.getName(), Context.MODE_PRIVATE);
    }

    public synchronized void put(int slot, AdResponseBundle bundle) {
        bundles.put(slot, bundle);
    }

    public synchronized AdResponseBundle getConfig(int slot) {
        return bundles.get(slot);
    }

    public void track(Context context, String network) {
        // Opens the preferences lazily, so track also works before init.
        if (prefs == null) {
            init(context);
        }
        // The count starts at 0, so the first call stores 1; apply writes it to disk
        // asynchronously.
        prefs.edit().putInt(network, prefs.getInt(network, 0) + 1).apply();
    }

    public void trackOnce(Context context, String network) {
        if (prefs == null) {
            init(context);
        }
        // contains is true once any value is stored, so repeated trackOnce calls leave the count
        // at 1.
        if (!prefs.contains(network)) {
            track(context, network);
        }
    }
}
