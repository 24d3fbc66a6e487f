/*
 * Gives the Unity side one Android object through which it drives ads, reads configuration values
 * and triggers app actions. Most ad calls look up an AdSlot by integer id from SdkManager, bind it
 * to the current Unity activity, wrap the caller's AdCallback2 in a forwarder cached per slot, and
 * pass the JSON params on as a Map. Loads and several actions are posted to BackgroundExecutor
 * instead of running inline. Open and banner ads render into an overlay that initViews inflates
 * once and adds over the Unity content. The banner slot is remembered so that onResume and
 * visibility changes can display it again. The typed getters and setters dispatch on
 * case-insensitive key names and return 0, false or an empty string for empty or unmatched keys.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.mm.utils.FromRecorder;
import com.applovin.impl.sdk.R;
import com.applovin.impl.sdk.W8AfRX5;
import com.mbridge.msdk.foundation.download.utils.HeaderFactory;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBridge {
    public static final String TAG = W8AfRX5.W8AfRX5("");

    @SuppressLint("StaticFieldLeak")
    public static AdBridge sInstance = new AdBridge();
    /**
     * Maps a slot id to a map from caller callback to forwarder. A callback passed again for the
     * same slot gets the same forwarder back, while the same callback on another slot gets its own
     * forwarder.
     */
    private HashMap<Integer, HashMap<AdCallback2, AdCallbackForwarder>> listenerMap = new HashMap<>();
    /**
     * Set in the finally block of initViews even when inflation fails, so the overlay is attempted
     * once only. After that, null containers make open and banner requests return early.
     */
    private boolean initialized;
    private ViewGroup rootView;
    private ViewGroup openContainer;
    private ViewGroup bannerParent;
    private ViewGroup bannerContainer;
    /**
     * The last slot that loadBannerAd loaded into the banner container. It is null until the first
     * banner load and is read again when the banner is redisplayed.
     */
    private AdSlot bannerAd;
    /**
     * Application context cached lazily by getContext.
     */
    private Context context;

    private AdBridge() {
    }

    public void onCreate() {
    }

    public void onResume() {
        // Does nothing when there is no current activity or it is finishing, so no banner work is
        // scheduled for a dying screen.
        if (!isActivityAlive()) return;
        try {
            // Hands off to showBannerAd, which displays the banner only if it is visible and
            // ready.
            BackgroundExecutor.execute(this::showBannerAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {

    }

    /**
     * On API 24 and later this reads the first locale of the resource configuration, and on older
     * versions it reads the JVM default locale. A configuration locale of en-US yields "US". An
     * exception leaves the initial empty result.
     */
    private String getCountryCode() {
        String country = "";
        try {
            Resources resources = getContext().getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList locales = resources.getConfiguration().getLocales();
                country = locales.get(0).getCountry();
            } else {
                country = Locale.getDefault().getCountry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + country);
        return country;
    }

    /**
     * Synchronized together with the initialized flag, so concurrent first callers inflate only
     * one overlay. The layout is inflated without a parent and then attached with MATCH_PARENT
     * params through addContentView, so it covers the activity content.
     */
    private synchronized void initViews() {
        if (initialized) return;
        Logger2.debug(TAG, W8AfRX5.W8AfRX5(""));
        try {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            rootView = (FrameLayout) inflater.inflate(R.layout.b2_ad_layout, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            openContainer = rootView.findViewById(R.id.ad_open_container);
            bannerParent = rootView.findViewById(R.id.ad_banner_parent);
            // Looked up inside bannerParent, so a missing bannerParent throws here. The catch
            // prints it and the finally block logs the missing views.
            bannerContainer = bannerParent.findViewById(R.id.ad_container);
            UnityPlayer.currentActivity.addContentView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rootView != null) {
                if (openContainer == null)
                    Logger2.error(TAG, W8AfRX5.W8AfRX5(""));
                if (bannerParent == null)
                    Logger2.error(TAG, W8AfRX5.W8AfRX5(""));
                if (bannerContainer == null) {
                    Logger2.error(TAG, W8AfRX5.W8AfRX5(""));
                }
            } else {
                Logger2.error(TAG, W8AfRX5.W8AfRX5(""));
            }
            // Marked done even after a failure, so a broken layout is not inflated again on every
            // ad call.
            initialized = true;
        }
    }

    /**
     * The listener is attached before show, so callbacks fired during show reach the caller. The
     * result is whatever show returns. A failing slot lookup, params conversion or show gives
     * false.
     */
    public boolean AdShow(int slot, String params, AdCallback2 listener) {
        Logger2.debug(TAG, W8AfRX5.W8AfRX5("") + slot);
        try {
            AdSlot ad = SdkManager.getInstance().getSlot(slot);
            ad.setActivity(getActivity());
            ad.setListener(getAdListener(listener, slot));

            Map paramsMap = JsonUtils.toMap(params);
            return ad.show(paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean AdShow2Load(int slot, String params, AdCallback2 listener) {
        Logger2.debug(TAG, W8AfRX5.W8AfRX5("") + slot);
        // When show returns false, because the ad is not ready or an error occurred, a load is
        // queued so a later show can succeed. This call still reports false.
        boolean show = AdShow(slot, params, listener);
        if (!show) {
            AdLoad(slot);
        }
        return show;
    }

    public void AdLoad(int slot) {
        // Returns at once. The load runs on BackgroundExecutor and its failures are only printed.
        BackgroundExecutor.post(() -> loadAd(slot));
    }

    private void loadAd(int slot) {
        Log.d(TAG, W8AfRX5.W8AfRX5("") + slot);
        try {
            AdSlot ad = SdkManager.getInstance().getSlot(slot);
            ad.setActivity(getActivity());
            ad.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs on the calling thread, then loads on BackgroundExecutor in the same way AdLoad does.
     */
    public void AdRewardLoad(int scene) {
        Logger2.debug(TAG, W8AfRX5.W8AfRX5("") + scene);
        BackgroundExecutor.post(() -> loadRewardAd(scene));
    }

    private void loadRewardAd(int scene) {
        try {
            AdSlot ad = SdkManager.getInstance().getSlot(scene);
            ad.setActivity(getActivity());
            ad.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same way as AdShow: the forwarder is attached before show, and any exception
     * yields false.
     */
    public boolean AdRewardShow(int scene, String params, AdCallback2 listener) {
        Logger2.debug(TAG, W8AfRX5.W8AfRX5("") + scene);
        try {
            AdSlot ad = SdkManager.getInstance().getSlot(scene);
            ad.setActivity(getActivity());
            ad.setListener(getAdListener(listener, scene));
            Map paramsMap = JsonUtils.toMap(params);
            return ad.show(paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns nothing, unlike AdShow2Load. The slot loads and shows in one step on
     * BackgroundExecutor, and the outcome reaches the caller only through the listener attached
     * first in loadAdWithListener.
     */
    public void AdRewardShow2Load(int scene, String params, AdCallback2 listener) {
        Logger2.debug(TAG, W8AfRX5.W8AfRX5("") + scene);
        BackgroundExecutor.post(() -> loadAdWithListener(scene, listener, params));
    }

    private void loadAdWithListener(int scene, AdCallback2 listener, String params) {
        try {
            AdSlot ad = SdkManager.getInstance().getSlot(scene);
            ad.setActivity(getActivity());
            ad.setListener(getAdListener(listener, scene));
            Map paramsMap = JsonUtils.toMap(params);
            ad.loadAndShow(paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean AdOpenShow(int splash, String params, AdCallback2 listener) {
        Logger2.debug(TAG, W8AfRX5.W8AfRX5("") + splash);
        try {
            // The overlay is created on first use. Without an open container the request fails
            // before the slot is touched.
            initViews();
            if (openContainer == null) {
                Logger2.debug(TAG, W8AfRX5.W8AfRX5(""));
                return false;
            }
            AdSlot ad = SdkManager.getInstance().getSlot(splash);
            ad.setActivity(getActivity());
            // Passes 0 as the layout argument, where the banner calls pass a layout resource.
            ad.setContainer(openContainer, 0);
            ad.setListener(getAdListener(listener, splash));
            Map paramsMap = JsonUtils.toMap(params);
            return ad.show(paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The per-slot map is created on first use, and the forwarder is found by the caller
     * callback's equals and hashCode. For example, AdShow(3, p, cb) twice reuses one forwarder,
     * while AdShow(4, p, cb) creates a second one under slot 4.
     */
    private AdCallbackForwarder getAdListener(AdCallback2 listener, int slot) {
        HashMap<AdCallback2, AdCallbackForwarder> slotListeners = listenerMap.computeIfAbsent(slot, id -> new HashMap<>());
        AdCallbackForwarder msgListener = slotListeners.get(listener);
        if (msgListener == null) {
            msgListener = AdCallbackForwarder.create(listener, slot);
            slotListeners.put(listener, msgListener);
        }
        Logger2.debug(TAG, W8AfRX5.W8AfRX5("") + slot + W8AfRX5.W8AfRX5("") + msgListener.hashCode());
        return msgListener;
    }

    public void BannerShow2Load(int slot, String params) {
        Logger2.debug(TAG, W8AfRX5.W8AfRX5("") + slot);
        // Requests are dropped while no live activity exists.
        if (!isActivityAlive()) return;
        // The load starts after 2000 ms. Until then bannerAd still holds the previous banner, or
        // null, so an immediate visibility change sees no new banner.
        BackgroundExecutor.postDelayed(() -> loadBannerAd(slot, params), 2000L);
    }

    private void loadBannerAd(int slot, String params) {
        try {
            initViews();
            if (bannerParent == null || bannerContainer == null) {
                Logger2.debug(TAG, W8AfRX5.W8AfRX5(""));
                return;
            }
            AdSlot ad = SdkManager.getInstance().getSlot(slot);
            ad.setActivity(getActivity());
            // Banners render through ads_business_banner_layout into the inner container, not into
            // bannerParent itself.
            ad.setContainer(bannerContainer, R.layout.ads_business_banner_layout);
            Map paramsMap = JsonUtils.toMap(params);
            ad.loadAndShow(paramsMap);
            // Recorded only after loadAndShow returns. If it throws, the previous banner stays in
            // bannerAd.
            bannerAd = ad;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Redisplays the remembered banner only when the overlay exists, the banner parent is visible
     * and the ad is ready. The activity and container are bound again first, since the current
     * activity may have changed. Unlike setBannerVisible, this does not check whether the ad is
     * already showing.
     */
    private void showBannerAd() {
        if (bannerParent == null || bannerContainer == null) return;
        if (bannerParent.getVisibility() == View.VISIBLE) {
            if (bannerAd != null && bannerAd.isReady()) {
                bannerAd.setActivity(getActivity());
                bannerAd.setContainer(bannerContainer, R.layout.ads_business_banner_layout);
                bannerAd.display();
            }
        }
    }

    public void VisibleBannerSet(boolean visible) {
        Logger2.debug(TAG, W8AfRX5.W8AfRX5("") + visible);
        try {
            BackgroundExecutor.post(() -> setBannerVisible(visible));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GONE hides the banner and frees its layout space. Making it visible again displays the
     * stored banner only if it is ready and not already showing, so an active banner is not
     * displayed twice.
     */
    private void setBannerVisible(boolean visible) {
        if (bannerParent != null) {
            bannerParent.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (bannerParent != null && bannerContainer != null && bannerParent.getVisibility() == View.VISIBLE) {
                if (bannerAd != null && bannerAd.isReady() && !bannerAd.isShowing()) {
                    bannerAd.setActivity(getActivity());
                    bannerAd.setContainer(bannerContainer, R.layout.ads_business_banner_layout);
                    bannerAd.display();
                }
            }
        }
    }

    /**
     * Runs on the calling thread with no try block, so a failing slot lookup or params conversion
     * propagates to the caller. The activity is not bound here.
     */
    public void ShowPageAd(int pageId, String params) {
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + pageId);
        AdSlot ad = SdkManager.getInstance().getSlot(pageId);
        Map map = JsonUtils.toMap(params);
        ad.onPageShow(map);
    }

    public void ClickPageAd(int pageId, String params) {
        // Posted to BackgroundExecutor. Exceptions from clickPageAdInternal are not caught in this
        // class.
        BackgroundExecutor.post(() -> clickPageAdInternal(pageId, params));
    }

    private static void clickPageAdInternal(int pageId, String params) {
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + pageId);
        AdSlot ad = SdkManager.getInstance().getSlot(pageId);
        Map map = JsonUtils.toMap(params);
        ad.onPageClick(map);
    }

    public boolean CacheHad(int slot) {
        // Asks the slot whether it is ready. With no try block, a failing lookup propagates to the
        // caller.
        boolean cached = SdkManager.getInstance().getSlot(slot).isReady();
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + slot + " " + cached);
        return cached;
    }

    public void RequestAbPost(String queryId) {
        BackgroundExecutor.post(() -> requestAb(queryId));
    }

    private static void requestAb(String queryId) {
        // The string id is mapped to AdsManager's integer id before the config request, all on
        // BackgroundExecutor.
        int id = AdsManager.getInstance().getId(queryId);
        AdsManager.getInstance().requestConfig(id);
    }

    public void ListenerAdAdd(int scene, AdCallback2 listener) {
        Logger2.debug(TAG, W8AfRX5.W8AfRX5("") + scene + W8AfRX5.W8AfRX5("") + listener.hashCode());
        try {
            AdSlot ad = SdkManager.getInstance().getSlot(scene);
            // Attaches the cached forwarder without showing anything, so later slot events reach
            // this callback. The activity is not bound.
            ad.setListener(getAdListener(listener, scene));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ListenerAbAdd(String queryId, AbListener listener) {
        AbListenerWrapper abListener = AbListenerWrapper.create(listener, queryId);
        // The wrapper is handed to AdsManager.loadConfig with the flag set to true.
        AdsManager.getInstance().loadConfig(queryId, abListener, true);
    }

    public void ListenerAbRemove(String queryId, AbListener listener) {
        // Removal goes to AdLoaderRegistry, not AdsManager, and passes a wrapper newly created for
        // the same query id and listener.
        AdLoaderRegistry.getInstance().removeListener(queryId, AbListenerWrapper.create(listener, queryId));
    }

    public void ListenerNtpAdd(NtpCallback listener) {
        // Each add creates a wrapper through NtpListenerWrapper.create and registers it on
        // AdsManager's state.
        NtpListenerWrapper wrapper = NtpListenerWrapper.create(listener);
        AdsManager.getInstance().getState().addListener(wrapper);
    }

    public void ListenerNtpRemove(NtpCallback listener) {
        // The wrapper to detach comes from NtpListenerWrapper.remove for this callback.
        NtpListenerWrapper wrapper = NtpListenerWrapper.remove(listener);
        AdsManager.getInstance().getState().removeListener(wrapper);
    }

    /**
     * Recognises one key only, and any other key returns 0. For that key, an enabled config flag
     * returns the device wall clock in milliseconds, and otherwise the time kept by AdsManager's
     * state.
     */
    public long Longget(String key) {
        long value = 0;
        if (TextUtils.isEmpty(key)) return value;
        if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            if (ConfigUtils.isEnabled(W8AfRX5.W8AfRX5(""))) {
                Logger2.info(TAG, W8AfRX5.W8AfRX5(""));
                value = System.currentTimeMillis();
            } else {
                Logger2.info(TAG, W8AfRX5.W8AfRX5(""));
                value = AdsManager.getInstance().getState().getTime();
            }
        }
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + key + W8AfRX5.W8AfRX5("") + value);
        return value;
    }

    /**
     * The keys are compared in order, ignoring case, and the first match decides. An unmatched key
     * returns 0, and so does the last branch when the current activity is not an ActivityHost.
     */
    public int Intget(String key) {
        int value = 0;
        if (TextUtils.isEmpty(key)) return value;
        if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = ScreenUtils.measure(getActivity());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = EventCounter.getInstance(getContext()).getTotalDailyCount();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = EventCounter.getInstance(getContext()).getTotalCount();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = PackageUtils.getVersionCode(getContext(), getContext().getPackageName());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            Activity activity = getActivity();
            if (activity instanceof ActivityHost) {
                value = ((ActivityHost) activity).getFeature().getCount();
            }

        }
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + key + W8AfRX5.W8AfRX5("") + value);
        return value;
    }

    /**
     * Synchronized, so concurrent reads of these flags run one at a time. Each branch returns
     * false on no match.
     */
    public synchronized boolean Boolget(String key) {
        boolean result = false;
        if (TextUtils.isEmpty(key)) return result;
        if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            result = AdSizeValidator.isValid(getContext());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            result = PromptManager.getInstance().isShowing();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            result = PackageUtils.isAppUpdated(getContext());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            result = AdsManager.getInstance().getState().isSynced();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            // Any Throwable is swallowed, including errors raised while loading the module's
            // classes, so the flag reads false.
            try {
                result = OptionalModule.isEnabled();
            } catch (Throwable e) {
            }
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            result = ShareUtils.isTargetInstalled(getContext());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {

        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            Activity activity = getActivity();
            if (activity instanceof ActivityHost) {
                result = ((ActivityHost) activity).getFeature().isAvailable(getContext());
            }

        }
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + key + W8AfRX5.W8AfRX5("") + result);
        return result;
    }

    /**
     * Every branch except the config branch falls through to the final log and returns the value
     * it computed. An unmatched key returns the empty default.
     */
    public String Stringget(String key, @Nullable String subKey) {
        String value = "";
        if (TextUtils.isEmpty(key)) return value;
        if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = getAllParamsJson();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = ShareUtils.getSupportUrl(getContext());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = FromRecorder.getInstance(getContext()).getMediaSource();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = FromRecorder.getInstance(getContext()).getAdsetAdsetID();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = getLanguageCode();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = getCountryCode();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = AdsManager.getInstance().getVersion();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = getAppName();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = ShareUtils.getStoreUrl(getContext());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            // The config branch returns early and skips the final log. It returns an empty string
            // when subKey is empty or AdsManager has no config for it, and otherwise the config
            // object serialized as JSON.
            if (TextUtils.isEmpty(subKey)) return "";
            Logger2.info(TAG, W8AfRX5.W8AfRX5("") + subKey);
            JSONObject obj = AdsManager.getInstance().getConfig(subKey);
            return obj != null ? obj.toString() : value;
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = ShareUtils.getContactUrl(getContext());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = HeaderFactory.createHttpHeader(getContext()).toString();
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = DeviceIdProvider.getOrCreateId(getContext());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = ShareUtils.getAppId(getContext());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            value = PackageUtils.getVersionName(getContext(), getContext().getPackageName());
        }
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + key + W8AfRX5.W8AfRX5("") + value);
        return value;
    }

    /**
     * Copies every entry of the ConfigUtils store into one JSON object. Values that
     * ConfigUtils.isTrue or isFalse accept become JSON booleans, and all other values stay
     * strings. A null key set gives "{}". A JSONException returns whatever was copied before it.
     */
    private String getAllParamsJson() {
        JSONObject object = new JSONObject();
        try {
            ConfigUtils.Store prop = ConfigUtils.getStore();
            Set<String> dataSet = prop.keys();
            if (dataSet != null) {
                String value;
                for (String key : dataSet) {
                    value = prop.get(key);
                    if (ConfigUtils.isTrue(value)) {
                        object.put(key, true);
                    } else if (ConfigUtils.isFalse(value)) {
                        object.put(key, false);
                    } else {
                        object.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Every branch receives the value already defaulted to empty, except the URL-opening branch,
     * which gets the raw value handed on by keySetAsync.
     */
    private void applyKeyValue(String key, String value, String originalValue) {
        if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            ShareUtils.openTermsUrl(getContext(), value);
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            ShareUtils.openStoreUrl(getContext(), value);
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            ShareUtils.shareByEmail(getContext(), value);
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            ShareUtils.openAppDetails(getContext());
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            ShareUtils.openUrl(getContext(), originalValue);
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {

        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            ShareUtils.openTargetApp(getContext());
        }
    }

    public void ObjectSet(String key, Object value) {
        if (TextUtils.isEmpty(key)) return;
        key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""));
    }

    public void ValKeySet(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        // A null value is treated as an empty string, so the comparisons below cannot throw.
        if (value == null) value = "";
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + key + W8AfRX5.W8AfRX5("") + value);
        boolean status = false;
        // The status is true only when the value equals one of two fixed words, ignoring case. Any
        // other value gives false.
        if (value.equalsIgnoreCase(W8AfRX5.W8AfRX5("")) || value.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            status = true;
        }

        if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            ErrorReporter.setEnabled(status);
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            ErrorReporter.setDebug(status);
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            // The raw string is passed to applyLanguage, not the boolean status.
            applyLanguage(value);
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {

        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            try {
                JSONObject object = new JSONObject(value);
                String id = object.optString(W8AfRX5.W8AfRX5(""), "");
                double rewardAmount = object.optDouble(W8AfRX5.W8AfRX5(""), 0);
                int rewardType = object.optInt(W8AfRX5.W8AfRX5(""), 0);
                if (TextUtils.isEmpty(id) || rewardAmount == 0) return;

            } catch (Throwable e) {
            }
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            try {
                JSONObject object = new JSONObject(value);
                int direction = object.optInt(W8AfRX5.W8AfRX5(""), 0);
                double width = object.optDouble(W8AfRX5.W8AfRX5(""), 0);
                double height = object.optDouble(W8AfRX5.W8AfRX5(""), 0);

            } catch (Throwable e) {
            }
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            try {
                JSONObject object = new JSONObject(value);
                JSONArray array = object.optJSONArray(W8AfRX5.W8AfRX5(""));
                int[] values = new int[array.length()];
                for (int i = 0, size = values.length; i < size; ++i) {
                    values[i] = array.getInt(i);
                }

            } catch (Throwable e) {
            }
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            // Copies the value, which may be empty after defaulting, to the clipboard.
            ShareUtils.copyToClipboard(getContext(), value);
        } else if (key.equalsIgnoreCase(W8AfRX5.W8AfRX5(""))) {
            Activity activity = getActivity();
            // The feature opens only when the current activity is an ActivityHost. Otherwise the
            // key is ignored.
            if (activity instanceof ActivityHost) {
                ((ActivityHost) activity).getFeature().open(activity);
            }
        }
    }

    /**
     * An empty language is not applied but is still logged. Failures from LanguageManager are
     * printed, not thrown.
     */
    private void applyLanguage(String language) {
        if (!TextUtils.isEmpty(language)) {
            try {
                LanguageManager.getInstance().setLocale(getContext(), language);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + language);
    }

    /**
     * Returns the saved locale's code when the user chose one, and otherwise the system language.
     * Any Throwable yields an empty string.
     */
    private String getLanguageCode() {
        String language;
        try {
            AppLanguage tag = LanguageManager.getInstance().getSavedLocale();
            if (!tag.isSystemDefault()) {
                language = tag.getCode();
            } else {
                language = LanguageManager.getLanguage(getContext());
            }

        } catch (Throwable e) {
            e.printStackTrace();
            language = "";
        }
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + language);
        return language;
    }

    /**
     * Resolves the label through its resource id. When the manifest label is a literal string,
     * labelRes is 0, getString throws Resources.NotFoundException, and the result is an empty
     * string.
     */
    private String getAppName() {
        try {
            ApplicationInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).applicationInfo;
            int labelRes = info.labelRes;
            return getContext().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void KcVal3Set(int type, String data, String key) {
        // Every type other than 512 and 513 is ignored.
        if (type != 512 && type != 513) return;
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + data + W8AfRX5.W8AfRX5("") + key);
        PoolableTask event = EventFactory.getInstance().create(type, data);
        // Each key of the JSON object in key is copied onto the event as a string entry before the
        // event is released. The event is not used after release.
        Map<String, String> map = JsonUtils.toMap(key);
        if (!map.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                event.put(entry.getKey(), entry.getValue());
            }
        }
        event.release();
    }

    public void handleActionAsync(String data) {
        if (TextUtils.isEmpty(data)) return;
        // Empty actions are dropped before posting, and matching happens on BackgroundExecutor.
        BackgroundExecutor.post(() -> handleAction(data));
    }

    private void handleAction(String data) {
        // Data is compared with fixed action names, ignoring case. Unmatched data does nothing.
        if (W8AfRX5.W8AfRX5("").equalsIgnoreCase(data)) {
            Logger2.info(TAG, W8AfRX5.W8AfRX5(""));
            Activity activity = getActivity();
            // The prompt is shown on the current activity, and the activity is refreshed
            // afterwards if it is an ActivityHost.
            PromptManager.getInstance().show(activity);
            if (activity instanceof ActivityHost) {
                ((ActivityHost) activity).refresh();
            }
        } else if (W8AfRX5.W8AfRX5("").equalsIgnoreCase(data)) {
            Logger2.info(TAG, W8AfRX5.W8AfRX5(""));
            try {
                // Failures while starting the optional module are swallowed.
                OptionalModule.start();
            } catch (Throwable e) {
            }
        } else if (W8AfRX5.W8AfRX5("").equalsIgnoreCase(data)) {

        } else if (W8AfRX5.W8AfRX5("").equalsIgnoreCase(data)) {

        }
    }

    public void keySetAsync(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        String finalValue;
        if (value == null) {
            finalValue = "";
        } else {
            finalValue = value;
        }
        // Logging happens on the calling thread, and the key is applied later on
        // BackgroundExecutor.
        Logger2.info(TAG, W8AfRX5.W8AfRX5("") + key + W8AfRX5.W8AfRX5("") + finalValue);
        // the raw value, possibly null, is handed on alongside the defaulted one
        BackgroundExecutor.post(() -> applyKeyValue(key, finalValue, value));
    }

    /**
     * Always reads the static activity field, so every call sees the latest activity, which may be
     * null.
     */
    private Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Caches the application context on the first call, and that context stays valid across
     * activity recreation. The first call needs a non-null current activity.
     */
    public Context getContext() {
        if (context != null) return context;
        context = getActivity().getApplicationContext();
        return context;
    }

    /**
     * False when no activity is set or the current one is finishing.
     */
    private boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Builds a JSON object that names the bridge class and its three callback types. Each put has
     * its own try, so one failure does not drop the other entries.
     */
    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put(W8AfRX5.W8AfRX5(""), AdBridge.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put(W8AfRX5.W8AfRX5(""), AdCallback2.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put(W8AfRX5.W8AfRX5(""), AbListener.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.put(W8AfRX5.W8AfRX5(""), NtpCallback.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
