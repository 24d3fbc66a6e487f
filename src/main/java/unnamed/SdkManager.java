/*
 * Lazily created singleton that holds the application context, a slot registry, a callback
 * dispatcher and a session pool. init runs once. It walks the item registry's configs and, for
 * each config flagged to load at start, fetches that slot, initializes its loader and starts a
 * load. It then registers lifecycle handling, starts network monitoring and initializes the config
 * store. getContext reads the static instance directly, so it throws before getInstance has run
 * and returns null before init.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.HashMap;

public class SdkManager {
    public static final String TAG = StringFog.decrypt("");
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile SdkManager instance;
    private CallbackManager sessionPool = new CallbackManager();
    private boolean initialized;
    private Context context;
    private AdSlotRegistry slotRegistry = new AdSlotRegistry();
    private CallbackRegistry dispatcher = CallbackRegistry.create();

    private SdkManager() {
    }

    public static Context getContext() {
        return instance.context;
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    // 只执行一次
    public void init(Context context) {
        if (initialized)
            return;
        initialized = true;
        // Keeps the application context rather than the caller's, so a passed Activity is not held
        // for the process lifetime.
        this.context = context.getApplicationContext();
        // 预先创建单例
        ItemRegistry.getInstance();
        // The try covers only slot loading: an exception on one config skips the remaining
        // configs, but the lifecycle, network and config-store steps below still run.
        try {
            HashMap<Integer, AdConfig2> configs = ItemRegistry.getInstance().getItems();
            if (configs != null && !configs.isEmpty()) {
                for (Integer key : configs.keySet()) {
                    AdConfig2 config = configs.get(key);
                    if (!config.isLoadedAtStart()) {
                        if (Logger2.isEnabled())
                            Logger2.log(TAG, StringFog.decrypt("") + config.slotId);
                        continue;
                    }
                    if (Logger2.isEnabled())
                        Logger2.log(TAG, StringFog.decrypt("") + config.slotId);
                    AdSlot slot = getSlot(config.slotId);
                    // The loader is initialized with the context passed in, not the stored
                    // application context.
                    slot.getLoader().init(context);
                    slot.load();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(TAG, StringFog.decrypt("") + e.getMessage());
        }
        IronSourceLifecycle.register(context);

        // The device report is collected only when logging is enabled.
        if (Logger2.isEnabled()) {
            DeviceReport.collectReport(context);
        }
        NetworkMonitor.getInstance().start(context);
        AdConfigStore.getInstance().init(context);
    }

    public void setCallback(int position, @NonNull AdDisplayOptions callback) {
        dispatcher.setCallback(position, callback);
    }

    public CallbackManager getSessionPool() {
        return sessionPool;
    }

    /**
     * Synchronized on this manager, as addCallback is, so slot lookups and callback additions do
     * not interleave.
     */
    public synchronized AdSlot getSlot(int id) {
        return slotRegistry.getSlot(id);
    }

    public synchronized void addCallback(int position, @NonNull AdDisplayOptions callback) {
        dispatcher.addCallback(position, callback);
    }
}
