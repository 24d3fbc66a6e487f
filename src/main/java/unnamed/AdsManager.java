/*
 * Process-wide singleton that sets up configuration storage, the loader registry, reporting and
 * network monitoring once, then forwards config lookups and loads to AdLoaderRegistry. Background
 * work runs through CacheCleanupWorker on BackgroundExecutor. A cleanup is scheduled 3 seconds
 * after init, after each Hasher callback, and after successful network callbacks while Reporter is
 * disabled. requestConfig asks for one config id. The lookup and load methods use loaderRegistry,
 * so init must have run before them.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdsManager implements ResultListener {
	public static final String TAG = StringFog.decrypt("");
	private boolean initialized;
	private boolean forceEnabled;
	private ArrayList<LifecycleListener> pendingRequests;
	private AdLoaderRegistry loaderRegistry;
	private Context appContext;
	/**
	 * Starts true so the first onStateChanged callback is dropped without logging or scheduling.
	 */
	private boolean firstCallbackSkipped;
	private KeyValueStore config;
	private static AdsManager instance = new AdsManager();

	private void scheduleRequests() {
		new CacheCleanupWorker(appContext, pendingRequests, config).scheduleCleanup();
	}

	private AdsManager() {
		pendingRequests = new ArrayList<>();
		firstCallbackSkipped = true;
	}

	/**
	 * The field is filled at class load and never cleared here, so this returns that one object.
	 */
	public static synchronized AdsManager getInstance() {
		if(instance == null) {
			instance = new AdsManager();
		}

		return instance;
	}

	private void dispatchRequests(int id) {
		new CacheCleanupWorker(appContext, pendingRequests, config).requestConfig(id);
	}

	/**
	 * Delays the cleanup by 3000 ms. Each call schedules a separate run, so repeated triggers run
	 * it repeatedly.
	 */
	public void scheduleDelayedRequests() {
		BackgroundExecutor.schedule(() -> scheduleRequests(), 3000L);
	}

	public String getVersion() {
		return ConfigStore.getInstance().getJsonValue();
	}

	public JSONObject getConfig(@NonNull String name) {
		return loaderRegistry.getConfig(name);
	}

	public boolean isEnabled() {
		return forceEnabled || ConfigUtils.isEnabled(StringFog.decrypt(""));
	}

	public int getId(@NonNull String name) {
		return loaderRegistry.getId(name);
	}

	public <T extends BaseConfig> T getConfigOf(int id, Class<T> type) {
		return loaderRegistry.getConfigOf(id, type);
	}

	public <T extends BaseConfig> T getConfigByName(@NonNull String name, Class<T> type) {
		return loaderRegistry.getConfigByName(name, type);
	}

	public SdkState getState() {
		return SdkState.ACTIVE;
	}

	public void requestConfig(int id) {
		BackgroundExecutor.execute(() -> dispatchRequests(id));
	}

	public void loadConfigById(int id, StatusListener listener, boolean force) {
		loaderRegistry.loadConfigById(id, listener, force);
	}

	/**
	 * The initialized flag makes later calls return at once; it is not synchronized. appContext
	 * and config are set before the registry and the workers that receive them.
	 */
	public void init(Context context) {
		if(initialized) {
			return;
		}

		initialized = true;
		appContext = context.getApplicationContext();
		config = KeyValueStoreFactory.create(context, StringFog.decrypt(""));
		loaderRegistry = AdLoaderRegistry.getInstance();
		loaderRegistry.init(context, config);
		ConfigStore.getInstance().init(context);
		SdkState.ACTIVE.init(appContext);
		Reporter.options.init(context, config);
		NetworkMonitor.getInstance().start(context).addListener(this);
		Hasher hasher = Hasher.of(appContext);
		hasher.setCallback(() -> {
            scheduleDelayedRequests();
        });
		scheduleDelayedRequests();
		ConfigReceiver.register(appContext);
	}

	public void addLifecycleListener(ResultListener listener) {
		NetworkMonitor.getInstance().addListener(listener);
	}

	public void loadConfig(@NonNull String name, StatusListener listener, boolean force) {
		loaderRegistry.loadConfig(name, listener, force);
	}

	public void setForceEnabled(boolean forceEnabled) {
		this.forceEnabled = forceEnabled;
	}

	@Override
	public void onStateChanged(boolean success, String message) {
		if(firstCallbackSkipped) {
			firstCallbackSkipped = false;
		} else {
			Logger2.log(TAG, StringFog.decrypt("") + Reporter.enabled + StringFog.decrypt("") + success + StringFog.decrypt("") + message);
			// Schedules cleanup only when the callback reports success and Reporter is disabled.
			if(!Reporter.enabled && success) {
				this.scheduleDelayedRequests();
			}

		}
	}

	public interface LifecycleListener {
		void onChanged();
	}
}
