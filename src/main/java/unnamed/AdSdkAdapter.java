/*
 * Base for ad tasks backed by AppLovin MAX that also starts the Bigo SDK. It runs SDK setup once
 * per process, holds each adapter's load callback until setup finishes, and derives reporting
 * values (revenue, a network label, a request key) from a held MaxAd by parsing its toString text.
 * Flow: runAsync either runs the task at once or queues the adapter. The first queued adapter
 * starts Bigo and, 500 ms later, AppLovin. runPendingCallbacks, called from initAppLovin, then
 * runs and clears the queue. AdFlags choose the primary or the fallback ad for each derived value.
 * The static initialized flag and pendingAdapters are shared by all subclasses.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.mbridge.msdk.foundation.download.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

public abstract class AdSdkAdapter extends AbstractAdTask {

    /**
     * Process-wide flag; once it is true, runAsync runs tasks directly instead of queueing them.
     */
    protected static boolean initialized;
    /**
     * Adapters waiting for SDK setup; the queue's first entry triggers setup, and the list is
     * cleared after the callbacks run.
     */
    private static List<AdSdkAdapter> pendingAdapters = new ArrayList<>();
    /**
     * Holds only the latest task passed to runAsync; each call replaces the previous task.
     */
    private Runnable pendingCallback;
    private MaxAd primaryAd;
    private MaxAd fallbackAd;
    private boolean reported = false;

    /**
     * Keeps the text after the first occurrence of one marker and up to the first occurrence of a
     * second marker, then splits it into pairs and each pair into a trimmed key and value.
     * Example: with the first marker at index 5 and the second at index 20, characters 6 to 19 are
     * parsed. Any failure returns the pairs collected so far, possibly an empty map.
     */
    private static Map<String, String> parseKeyValues(String input) {
        Map<String, String> result = new HashMap<>();
        try {
            int idx = input.indexOf(StringFog.decrypt(""));
            input = input.substring(idx + 1, input.indexOf(StringFog.decrypt("")));
            for (String pair : input.split(StringFog.decrypt(""))) {
                try {
                    String[] parts = pair.split(StringFog.decrypt(""));
                    // A pair with no separator throws an index exception, which is caught so only
                    // that pair is skipped; parts after the second one are dropped.
                    result.put(parts[0].trim(), parts[1].trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * Uses the current activity as context when one exists, else the application context. It tags
     * the SDK with the device id as the user identifier and flushes waiting callbacks either right
     * away, if the SDK is already initialized, or from the init listener.
     */
    private void initAppLovin() {

        log(StringFog.decrypt("") + AdConfig3.getActivity());
        Context ctx;

        if (AdConfig3.getActivity() != null) {
            ctx = AdConfig3.getActivity();
        } else {
            ctx = AdConfig3.getAppContext();
        }

        AppLovinSdkSettings settings = new AppLovinSdkSettings(ctx);
        settings.setVerboseLogging(Logger2.isDebug());

        AppLovinSdk sdk = AppLovinSdk.getInstance(
                AdConfig3.getAppLovinSdkKey(),
                settings,
                ctx);

        sdk.setMediationProvider(StringFog.decrypt(""));
        sdk.setUserIdentifier(DeviceIdProvider.getDeviceId(AdConfig3.getAppContext()));

        if (sdk.isInitialized()) {
            log(StringFog.decrypt(""));
            initialized = true;
            runPendingCallbacks();
        } else {
            AppLovinSdk.initializeSdk(ctx, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public final void onSdkInitialized(AppLovinSdkConfiguration config) {
                    log(StringFog.decrypt("") + config);
                    initialized = true;
                    runPendingCallbacks();
                }
            });
        }
    }

    /**
     * Callbacks run in queue order on whatever thread calls this method, then the list is emptied
     * so each waiting task runs once.
     */
    private static void runPendingCallbacks() {
        Logger2.debug(StringFog.decrypt(""), StringFog.decrypt("") + pendingAdapters);
        for (AdSdkAdapter adapter : pendingAdapters) {
            if (adapter != null && adapter.pendingCallback != null) {
                adapter.pendingCallback.run();
            }

        }
        pendingAdapters.clear();
    }

    private void dispatchSdkReady() {
        onSdkReady();
    }

    protected abstract void onSdkReady();

    @Override
    protected final boolean canLoad() {
        // Loading is refused on devices below API 16.
        if (!AndroidVersion.isApi16OrLater) {
            log(StringFog.decrypt("") + Build.VERSION.SDK_INT);
            return false;
        } else {
            try {
                String cls = StringFog.decrypt("");
                if (!TextUtils.isEmpty(cls)) {
                    // Checks that a class is present; an empty name skips the check, and any
                    // Throwable, including linkage errors, makes canLoad return false.
                    Class.forName(cls);
                }
                return true;
            } catch (Throwable th) {
                log(StringFog.decrypt("") + th.getMessage());
                return false;
            }
        }
    }

    @Override
    protected final String getExtraParams() {
        MaxAd ad;
        // Uses the revenue flag to choose the ad, while getSessionId and getRequestKey use the
        // network flag, so these values may come from different ads.
        if (AdFlags.isPrimaryRevenueEnabled()) {
            ad = primaryAd;
        } else {
            ad = fallbackAd;
        }
        return ad == null ? "" : String.valueOf(ad.getRevenue());
    }

    /**
     * Joins labelled fields: request key, channel, version code, event session id, device id and
     * stored id. An empty request key or channel becomes an empty string rather than null.
     */
    protected final String buildDeviceInfo() {
        String requestKey = "";
        if (!TextUtils.isEmpty(getRequestKey())) {
            requestKey = getRequestKey();
        }

        String channel = "";
        if (!TextUtils.isEmpty(AdConfig3.getChannel())) {
            channel = AdConfig3.getChannel();
        }

        return (new StringBuilder())
                .append(StringFog.decrypt("")).append(StringFog.decrypt("")).append(requestKey).append(StringFog.decrypt(""))
                .append(StringFog.decrypt("")).append(StringFog.decrypt("")).append(channel).append(StringFog.decrypt(""))
                .append(StringFog.decrypt("")).append(StringFog.decrypt(""))
                .append(
                        PackageUtils.getVersionCode(
                                getContext(),
                                getContext().getPackageName()
                        )
                )
                .append(StringFog.decrypt(""))
                .append(StringFog.decrypt("")).append(StringFog.decrypt("")).append(EventFactory.getInstance().getConfig().getSession().getId())
                .append(StringFog.decrypt(""))
                .append(StringFog.decrypt("")).append(StringFog.decrypt("")).append(DeviceIdProvider.getDeviceId(AdConfig3.getAppContext()))
                .append(StringFog.decrypt("")).append(StringFog.decrypt("")).append(StringFog.decrypt("")).append(DeviceIdProvider.getStoredId(AdConfig3.getAppContext()))
                .toString();
    }

    @Override
    protected final String getSessionId() {
        MaxAd ad;
        if (AdFlags.isPrimaryNetworkEnabled()) {
            ad = primaryAd;
        } else {
            ad = fallbackAd;
        }
        if (ad == null) {
            return "";
        }
        String sub;
        // The network field is read from the ad's toString text. replaceAll treats its first
        // argument as a regex.
        String raw = parseKeyValues(String.valueOf(ad)).get(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(raw)) {
            raw = raw.trim().replaceAll(StringFog.decrypt(""), "");
        }
        if (TextUtils.isEmpty(raw)) {
            return "";
        }

        // Substring tests run in order and the first match wins, so changing the order changes the
        // label. When no test matches, raw keeps the trimmed text in its original case.
        String lower = raw.toLowerCase();
        if (lower.contains(StringFog.decrypt(""))) {
            raw = StringFog.decrypt("");
        } else if (lower.contains(StringFog.decrypt(""))) {
            raw = StringFog.decrypt("");
        } else if (lower.contains(StringFog.decrypt(""))) {
            raw = StringFog.decrypt("");
        } else if (lower.contains(StringFog.decrypt(""))) {
            raw = StringFog.decrypt("");
        } else if (lower.contains(StringFog.decrypt(""))) {
            raw = StringFog.decrypt("");
        } else if (lower.contains(StringFog.decrypt(""))) {
            raw = StringFog.decrypt("");
        } else if (lower.contains(StringFog.decrypt(""))) {
            raw = StringFog.decrypt("");
        } else if (lower.contains(StringFog.decrypt(""))) {
            raw = StringFog.decrypt("");
        } else if (lower.contains(StringFog.decrypt(""))) {
            raw = StringFog.decrypt("");
        } else if (lower.contains(StringFog.decrypt(""))) {
            raw = StringFog.decrypt("");
        } else if (!lower.contains(StringFog.decrypt("")) && !lower.contains(StringFog.decrypt(""))) {
            if (lower.contains(StringFog.decrypt(""))) {
                raw = StringFog.decrypt("");
            } else if (lower.contains(StringFog.decrypt(""))) {
                raw = StringFog.decrypt("");
            } else if (lower.contains(StringFog.decrypt(""))) {
                raw = StringFog.decrypt("");
            } else if (lower.contains(StringFog.decrypt(""))) {
                raw = StringFog.decrypt("");
            } else if (lower.contains(StringFog.decrypt("")) || lower.contains(StringFog.decrypt(""))) {
                raw = StringFog.decrypt("");
            } else if (lower.contains(StringFog.decrypt(""))) {
                raw = StringFog.decrypt("");
            } else if (lower.contains(StringFog.decrypt(""))) {
                raw = StringFog.decrypt("");
            }
        } else {
            raw = StringFog.decrypt("");
        }

        sub = raw;
        log(StringFog.decrypt("") + lower + StringFog.decrypt("") + sub);
        return sub;
    }

    @Override
    protected final void prepare() {
        // No-op
    }

    @Override
    protected final void doLoad() {
        // Posting makes onSdkReady run on the ThreadUtil thread rather than the caller's, after
        // the current work returns.
        ThreadUtil.post(() -> dispatchSdkReady());
    }

    @Override
    protected final String getRequestKey() {
        MaxAd ad;
        if (AdFlags.isPrimaryNetworkEnabled()) {
            ad = primaryAd;
        } else {
            ad = fallbackAd;
        }
        // Returns null, not empty, when the ad exists but its text has no such key.
        return ad == null ? "" : parseKeyValues(String.valueOf(ad)).get(StringFog.decrypt(""));
    }

    /**
     * Reports the click on every call, but tracking runs at most once per adapter instance.
     * Tracking also needs the derived label to equal one of the two store network constants and
     * one of the two flags to be set.
     */
    protected final void reportOnce() {
        reportClicked();
        if (reported) {
            return;
        }
        reported = true;
        String uid = getSessionId();
        if (AdConfigStore.PRIMARY_NETWORK.equals(uid) || AdConfigStore.SECONDARY_NETWORK.equals(uid)) {
            if (AdFlags.isReportingEnabled() || AdFlags.isAlwaysReport()) {
                AdConfigStore.getInstance().trackOnce(AdConfig3.getApplication(), uid);
            }

        } else {
            Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""));
        }
    }

    @Override
    protected final void runAsync(Runnable task) {
        if (initialized) {
            task.run();
            return;
        }

        // The contains check stops one adapter from being queued twice; a repeat call only
        // replaces its pending task.
        if (!pendingAdapters.contains(this)) {
            pendingAdapters.add(this);
        }
        pendingCallback = task;
        // Only the adapter that made the queue non-empty starts SDK setup; later callers just wait
        // for the flush.
        if (pendingAdapters.size() > 1) {
            return;
        }

        AdConfig.Builder builder = new AdConfig.Builder();
        builder.setAppId(AdConfig3.getBigoAppId());
        builder.setDebug(Logger2.isDebug());
        AdConfig cfg = builder.build();

        BigoInitListener listener = new BigoInitListener(this);
        BigoAdSdk.initialize(AdConfig3.getAppContext().getApplicationContext(), cfg, listener);

        // AppLovin setup starts 500 ms after the Bigo initialize call, and the queued callbacks
        // are flushed from initAppLovin.
        ThreadUtil.postDelayed(() -> initAppLovin(), 500L);
    }

    /**
     * Reports the impression and sends a revenue record when an ad is present. Unlike reportOnce,
     * it tracks on every call under the same label and flag conditions.
     */
    protected final void reportRevenue() {
        reportShown();
        MaxAd ad;
        if (AdFlags.isPrimaryRevenueEnabled()) {
            ad = primaryAd;
        } else {
            ad = fallbackAd;
        }

        if (ad != null) {
            AdRevenueInfo info = new AdRevenueInfo();
            info.setAdUnitId(ad.getAdUnitId());
            info.setRevenue(ad.getRevenue());
            info.setFormat(ad.getFormat().getLabel());
            info.setPlatform(StringFog.decrypt(""));
            info.setMediation(StringFog.decrypt(""));
            info.setNetworkName(ad.getNetworkName());
            RevenueTracker.getInstance().report(info);
        }

        String uid = getSessionId();
        if (!AdConfigStore.PRIMARY_NETWORK.equals(uid) && !AdConfigStore.SECONDARY_NETWORK.equals(uid)) {
            Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""));
        } else {
            if (AdFlags.isReportingEnabled() || AdFlags.isAlwaysReport()) {
                AdConfigStore.getInstance().track(AdConfig3.getApplication(), uid);
            }

        }
    }

    /**
     * Sets the ad used whenever the matching AdFlags flag is off.
     */
    protected final void setFallbackAd(MaxAd ad) {
        this.fallbackAd = ad;
    }
}
