/*
 * Parses one JSON configuration object into public fields and fills valuesByType with per-type
 * names, unit strings and ttl values. The constructor first sets -1 defaults, so a null object
 * yields a config that holds only those defaults. Every key is produced by StringFog.decrypt.
 * Blocked keys are stored lowercased and checked by isMuted, isHidden and isLoadedAtStart. The ttl
 * groups are applied only when the types array key is present, in the order default, short,
 * medium, long and extended, so a type that sits in several groups keeps the last positive value.
 * loadTypeDefaults then sets a unit string for every known type, reading it from ItemRegistry's
 * config JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdConfig2 {

    public String label;
    public int minTimeout;
    public int slotId;
    public int retryCount;
    public int limit;
    public int cacheLimit;
    public int pollInterval;
    public int sortOrder;
    public int bidTimeout;
    public Set<AdState> excludedTypes;
    public Set<AdState> includedTypes;
    public boolean allowBackground;
    public boolean allowCellular;
    public boolean preload;
    public boolean verbose;
    private Set<String> blockedKeys;
    private JSONObject source;
    private boolean enabled;
    public AdCallback valuesByType;

    private int ttlDefault;
    private int ttlShort;
    private int ttlMedium;
    private int ttlLong;
    private int ttlExtended;

    public AdConfig2(JSONObject jsonObject) {
        // These -1 values mean "not configured" and double as the optInt fallbacks used below.
        minTimeout = -1;
        slotId = -1;
        retryCount = -1;
        cacheLimit = -1;
        pollInterval = -1;
        sortOrder = 0;
        bidTimeout = -1;
        valuesByType = new AdCallback();

        // With null JSON, enabled keeps its default of false, source stays null and no units are
        // loaded.
        if (jsonObject == null) {
            return;
        }

        source = jsonObject;

        final String enabledKey = StringFog.decrypt("");
        // Enabled unless the key is present and false.
        enabled = jsonObject.optBoolean(enabledKey, true);

        final String slotIdKey = StringFog.decrypt("");
        slotId = jsonObject.optInt(slotIdKey, -1);

        final String labelKey = StringFog.decrypt("");
        final String labelDefault = StringFog.decrypt("");
        label = jsonObject.optString(labelKey, labelDefault);


        final String minTimeoutKey = StringFog.decrypt("");
        minTimeout = jsonObject.optInt(minTimeoutKey, -1);


        final String retryCountKey = StringFog.decrypt("");
        retryCount = jsonObject.optInt(retryCountKey, -1);

        final String limitKey = StringFog.decrypt("");
        // Unlike the fields above, limit had no preset value, so it falls back to 0 when the key
        // is absent.
        limit = jsonObject.optInt(limitKey, limit);

        final String cacheLimitKey = StringFog.decrypt("");
        cacheLimit = jsonObject.optInt(cacheLimitKey, cacheLimit);

        final String pollIntervalKey = StringFog.decrypt("");
        pollInterval = jsonObject.optInt(pollIntervalKey, pollInterval);


        final String sortOrderKey = StringFog.decrypt("");
        sortOrder = jsonObject.optInt(sortOrderKey, sortOrder);

        final String bidTimeoutKey = StringFog.decrypt("");
        bidTimeout = jsonObject.optInt(bidTimeoutKey, bidTimeout);

        final String allowBackgroundKey = StringFog.decrypt("");
        allowBackground = jsonObject.optBoolean(allowBackgroundKey, allowBackground);

        final String allowCellularKey = StringFog.decrypt("");
        allowCellular = jsonObject.optBoolean(allowCellularKey, allowCellular);

        final String preloadKey = StringFog.decrypt("");
        preload = jsonObject.optBoolean(preloadKey, preload);


        final String ttlDefaultKey = StringFog.decrypt("");
        ttlDefault = jsonObject.optInt(ttlDefaultKey, -1);


        final String ttlShortKey = StringFog.decrypt("");
        ttlShort = jsonObject.optInt(ttlShortKey, -1);

        final String ttlMediumKey = StringFog.decrypt("");
        ttlMedium = jsonObject.optInt(ttlMediumKey, -1);

        final String ttlLongKey = StringFog.decrypt("");
        ttlLong = jsonObject.optInt(ttlLongKey, -1);

        final String ttlExtendedKey = StringFog.decrypt("");
        ttlExtended = jsonObject.optInt(ttlExtendedKey, -1);

        final String verboseKey = StringFog.decrypt("");
        verbose = jsonObject.optBoolean(verboseKey, false);

        final String blockedKeysKey = StringFog.decrypt("");
        // The set exists only when the key is present; a null set makes every is* membership check
        // return false.
        if (jsonObject.has(blockedKeysKey)) {

            blockedKeys = new HashSet();

            final String blockedKeysArrayKey = StringFog.decrypt("");
            JSONArray jsonArray = jsonObject.optJSONArray(blockedKeysArrayKey);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Null and empty entries are skipped, and each kept entry is lowercased so
                    // lookups match regardless of case.
                    String string = jsonArray.optString(i, null);
                    if (!TextUtils.isEmpty(string)) {
                        blockedKeys.add(string.toLowerCase());
                    }
                }
            }
        }

        final String includedTypesKey = StringFog.decrypt("");
        if (jsonObject.has(includedTypesKey)) {

            final String includedTypesArrayKey = StringFog.decrypt("");
            includedTypes = parseTypes(jsonObject.optJSONArray(includedTypesArrayKey));
        }

        final String excludedTypesKey = StringFog.decrypt("");
        if (jsonObject.has(excludedTypesKey)) {
            final String excludedTypesArrayKey = StringFog.decrypt("");
            excludedTypes = parseTypes(jsonObject.optJSONArray(excludedTypesArrayKey));
        }
        final String typesKey = StringFog.decrypt("");
        if (jsonObject.has(typesKey)) {

            final String typesArrayKey = StringFog.decrypt("");
            applyTypeTtls(jsonObject.optJSONArray(typesArrayKey));
        }
        // Runs whatever the JSON contains, so each known type gets a unit string, which is empty
        // when none is configured.
        loadTypeDefaults();
    }

    private void loadTypeDefaults() {
        Set<AdState> types = AdState.getAllTypes();
        if (types.size() > 0) {
            for (AdState type : types) {
                valuesByType.setUnit(type, getUnitOf(type));
            }
        }
    }

    /**
     * Names that map to AdState.UNDEFINED are dropped, and duplicates collapse in the set; a null
     * or empty array yields an empty set, not null.
     */
    private static Set<AdState> parseTypes(JSONArray jsonArray) {
        Set<AdState> typeSet = new HashSet();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int index = 0; index < jsonArray.length(); index++) {
                String typeName = jsonArray.optString(index, null);
                if (!TextUtils.isEmpty(typeName)) {
                    AdState type = AdState.fromName(typeName);
                    if (type != AdState.UNDEFINED) {
                        typeSet.add(type);
                    }
                }
            }
        }
        return typeSet;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMuted() {
        return blockedKeys != null && blockedKeys.contains(StringFog.decrypt(""));
    }

    public boolean isHidden() {
        return blockedKeys != null && blockedKeys.contains(StringFog.decrypt(""));
    }

    public boolean isLoadedAtStart() {
        return blockedKeys != null && blockedKeys.contains(StringFog.decrypt(""));
    }

    public String toString() {
        return StringFog.decrypt("") + (this.source == null ? StringFog.decrypt("") : this.source.toString());
    }

    /**
     * Each recognised name is stored under its type; full-screen types also get their unit at this
     * point.
     */
    private void applyTypeTtls(JSONArray typesArray) {
        if (typesArray != null && typesArray.length() > 0) {
            for (int index = 0; index < typesArray.length(); index++) {
                String typeName = typesArray.optString(index, null);
                if (!TextUtils.isEmpty(typeName)) {
                    AdState type = AdState.fromName(typeName);
                    if (type != AdState.UNDEFINED) {
                        valuesByType.setName(type, typeName);

                        if (type.isFullScreen()) {
                            valuesByType.setUnit(type, getUnitOf(type));
                        }
                    }
                }
            }
        }
        // Only positive values are applied, so a -1 (absent key) leaves earlier entries untouched.
        if (ttlDefault > 0) {
            for (AdState adSate : AdState.DEFAULT_TYPES) {
                valuesByType.setTtl(adSate, ttlDefault);
            }
        }
        if (ttlShort > 0) {
            for (AdState adSate : AdState.getShortTypes()) {
                valuesByType.setTtl(adSate, ttlShort);
            }
        }
        if (ttlMedium > 0) {
            for (AdState adSate : AdState.getMediumTypes()) {
                valuesByType.setTtl(adSate, ttlMedium);
            }
        }
        if (ttlLong > 0) {
            for (AdState adSate : AdState.getLongTypes()) {
                valuesByType.setTtl(adSate, ttlLong);
            }
        }
        if (ttlExtended > 0) {
            for (AdState adSate : AdState.getExtendedTypes()) {
                valuesByType.setTtl(adSate, ttlExtended);
            }
        }
    }

    /**
     * Looks up the type's name plus a fixed suffix inside a nested object of the shared config. It
     * returns "" when either level is missing, and org.json's optString also returns "" for an
     * absent key.
     */
    private static String getUnitOf(AdState type) {
        String name = type.getName();

        final String configKey = StringFog.decrypt("");
        final String unitsKey = StringFog.decrypt("");
        JSONObject mainConfig = ItemRegistry.fetchConfigJson().optJSONObject(configKey);
        if (mainConfig == null) {
            return "";
        }
        JSONObject adUnitMap = mainConfig.optJSONObject(unitsKey);
        if (adUnitMap == null) {
            return "";
        }

        final String suffix = StringFog.decrypt("");
        return adUnitMap.optString(name + suffix);
    }
}
