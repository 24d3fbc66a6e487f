/*
 * Holds the settings for one ad request in a mutable, chainable form: each setter stores its value
 * and returns the same instance, so calls can be strung together before build() passes this object
 * to a new WaterfallAdLoader. Several getters clamp or convert on the way out, and some getters
 * under other names return the same fields as the main ones. The read methods look up values on
 * demand in the JSON that ConfigLoader.load returns for the stored context, and give an empty
 * string when a section is missing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public final class AdRequestConfig {
    private Context context;
    private AdDisplayOptions loader;
    private String unitId;
    private AdCallback callback;
    private Activity activity;

    private int poolSize;
    private int interval;
    private Set<AdState> targets;
    private Set<AdState> blockedTargets;
    private int retryCount;
    private int adCount;
    private long timeoutSeconds;
    private int priority;
    private String scene;
    /**
     * Four hours in milliseconds (4 × 3,600,000 = 14,400,000); no setter changes it, so
     * getCacheDuration returns this value.
     */
    private int cacheDuration = 4 * 60 * 60 * 1000;
    private int flags = 0;


    /**
     * Only the context is taken from the loader; every other field keeps its default (null, zero,
     * or the cache duration above) until a setter runs.
     */
    public AdRequestConfig(ConfigLoader loader) {

        this.context = loader.getContext();



    }

    /**
     * Returns this same instance, not a copy, so changes made through the result affect this
     * object.
     */
    public final AdRequestConfig asBuilder() {
        return this;
    }

    public final Context getContext() {
        return context;
    }

    public final AdRequestConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public final AdDisplayOptions getLoader() {
        return loader;
    }

    public final AdRequestConfig setLoader(AdDisplayOptions loader) {
        this.loader = loader;

        return this;
    }

    public final String getUnitId() {
        return unitId;
    }

    public final AdRequestConfig setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public final AdCallback getCallback() {
        return callback;
    }

    public final AdRequestConfig setCallback(AdCallback callback) {
        this.callback = callback;
        return this;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final AdRequestConfig setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public final int getPoolSize() {
        // Unset or non-positive sizes read as 1: setPoolSize(0) and setPoolSize(-3) both make this
        // return 1, while 5 returns 5.
        return Math.max(poolSize, 1);
    }

    public final AdRequestConfig setPoolSize(int poolSize) {
        this.poolSize = poolSize;
        return this;
    }

    public final int getInterval() {
        return interval;
    }

    public final AdRequestConfig setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public final Set<AdState> getTargets() {
        return targets;
    }

    public final AdRequestConfig setTargets(Set<AdState> targets) {
        // Null or empty input is ignored. Otherwise the given items are added to any already
        // stored, so repeated calls build a union and nothing here removes entries; the getter
        // returns null until a non-empty set is first passed.
        if (targets == null || targets.size() <= 0)
            return this;
        if (this.targets == null)
            this.targets = new HashSet<>();
        this.targets.addAll(targets);
        return this;
    }

    public final Set<AdState> getBlockedTargets() {
        return blockedTargets;
    }

    public final AdRequestConfig setBlockedTargets(Set<AdState> blockedTargets) {
        // Follows the same merge rule as setTargets: null or empty input is ignored, and later
        // calls add to the existing set.
        if (blockedTargets == null || blockedTargets.size() <= 0)
            return this;
        if (this.blockedTargets == null)
            this.blockedTargets = new HashSet<>();
        this.blockedTargets.addAll(blockedTargets);
        return this;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final AdRequestConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public final int getAdCount() {
        return adCount;
    }

    public final AdRequestConfig setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public final long getTimeoutMillis() {
        // The value is stored in seconds and converted here; with the cap in setTimeoutSeconds the
        // result is at most 10,000, and it is 0 if no positive timeout was ever set.
        return timeoutSeconds * 1000;
    }

    public final AdRequestConfig setTimeoutSeconds(long timeoutSeconds) {
        // Zero or negative values leave the previous timeout in place; larger values are capped,
        // so 25 stores 10 while 4 stores 4.
        if (timeoutSeconds > 0)
            this.timeoutSeconds = Math.min(10, timeoutSeconds);
        return this;
    }

    public final int getFlags() {
        return flags;
    }

    public final AdRequestConfig setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public final int getCacheDuration() {
        return cacheDuration;
    }

    public final int getPriority() {
        return priority;
    }

    public final AdRequestConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public final String getScene() {
        return scene;
    }

    public final AdRequestConfig setScene(String scene) {
        this.scene = scene;
        return this;
    }


    /**
     * This getter and the next three return priority, unitId, retryCount and interval, which also
     * have their own getters; getTargetId returns adCount and getChannel returns scene in the same
     * way.
     */
    public final int getCategory() {
        return priority;
    }

    public final String getGroupId() {
        return unitId;
    }

    public final int getSlotId() {
        return retryCount;
    }

    public final int getSourceId() {
        return interval;
    }

    public final int getTargetId() {
        return adCount;
    }

    public final String getChannel() {
        return scene;
    }

    /**
     * Only the activity reference is cleared; the other settings stay, and setActivity can set it
     * again.
     */
    public final void clearActivity() {
        activity = null;
    }

    public final WaterfallAdLoader build() {
        // Passes this instance itself to the loader rather than a copy.
        return new WaterfallAdLoader(this);
    }

    public final String readSdkKey() {
        // The config is loaded again on every call. When the section is absent the result is an
        // empty string; otherwise optString yields an empty string for a missing key, and the
        // value is trimmed.
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        return section.optString(StringFog.decrypt("")).trim();
    }

    public final String readRegion() {
        // Uses the same lookup as readSdkKey, only with a different key; the read methods below
        // work the same way.
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        return section.optString(StringFog.decrypt("")).trim();
    }

    public final String readName() {
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        return section.optString(StringFog.decrypt("")).trim();
    }

    public final String readToken() {
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        return section.optString(StringFog.decrypt("")).trim();
    }

    public final String readVersion() {
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        return section.optString(StringFog.decrypt("")).trim();
    }

    public final String readLocale() {
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        return section.optString(StringFog.decrypt("")).trim();
    }

    public final String readAppId() {
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        return section.optString(StringFog.decrypt("")).trim();
    }

    public final String readNestedName() {
        // Looks two levels deep: an empty string comes back if either the outer or the inner
        // object is missing.
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        JSONObject nested = section.optJSONObject(StringFog.decrypt(""));
        if (nested == null)
            return "";
        return nested.optString(StringFog.decrypt("")).trim();
    }

    public final String readCountry() {
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        return section.optString(StringFog.decrypt("")).trim();
    }

    public final String readNestedAppId() {
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        JSONObject nested = section.optJSONObject(StringFog.decrypt(""));
        if (nested == null)
            return "";
        return nested.optString(StringFog.decrypt("")).trim();
    }

    public final String readUserAgent() {
        JSONObject section = ConfigLoader.load(context).optJSONObject(StringFog.decrypt(""));
        if (section == null)
            return "";
        return section.optString(StringFog.decrypt("")).trim();
    }
}
