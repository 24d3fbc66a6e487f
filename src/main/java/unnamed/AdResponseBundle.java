/*
 * Holds one parsed ad response. fromJsonWithIndex takes a wrapper object, reads a nested payload
 * and writes into it the offset, the current time and a value copied from the wrapper, then passes
 * it to fromJson. fromJson reads the count and load time and parses each array entry with
 * AdOffer.parse, linking each offer back to this bundle. Emptiness, expiry and freshness all
 * depend on the parsed offer list and on loadTime. The payload is changed in place, so the
 * caller's JSON object sees these added keys.
 */
package unnamed;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseBundle {

    private JSONObject rawJson;

    private List<AdOffer> ads;
    private int adCount;
    private long loadTime;
    private List<AdOffer> legacyAds;

    private AdResponseBundle() {
    }

    /**
     * Returns null when the wrapper is empty, lacks the required key, or has no readable payload
     * object.
     */
    static AdResponseBundle fromJsonWithIndex(int offset, final JSONObject json) {
        if (json.length() <= 0) {
            return null;
        }
        final String requiredKey = StringFog.decrypt("");
        if (!json.has(requiredKey)) {
            return null;
        }
        JSONObject payload;
        try {

            final String copiedValueKey = StringFog.decrypt("");
            String copiedValue = json.optString(copiedValueKey);
            final String payloadKey = StringFog.decrypt("");
            payload = json.getJSONObject(payloadKey);
            final String indexKey = StringFog.decrypt("");
            payload.put(indexKey, offset);
            final String timestampKey = StringFog.decrypt("");
            payload.put(timestampKey, System.currentTimeMillis());
            if (!TextUtils.isEmpty(payload.toString())) {
                final String copiedValueTargetKey = StringFog.decrypt("");
                payload.put(copiedValueTargetKey, copiedValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return fromJson(payload);
    }

    public boolean isEmpty() {
        return this.legacyAds == null || this.legacyAds.size() == 0;
    }

    /**
     * 900000 ms is 15 minutes. Example: loaded at 0 and checked at 900000, the bundle is expired;
     * an empty bundle is always expired.
     */
    boolean isExpired() {
        return isEmpty() || System.currentTimeMillis() - this.loadTime >= 900000L;
    }

    /**
     * Returns a new list each call, so callers can change it without touching the bundle.
     */
    public List<AdOffer> getAllAds() {
        ArrayList allAds = new ArrayList();
        if (ads != null) {
            allAds.addAll(ads);
        } else {
            if (legacyAds != null) {
                allAds.addAll(legacyAds);
            }
        }
        return allAds;
    }

    public String getRequestId() {
        if (rawJson != null) {
            return this.rawJson.optString(StringFog.decrypt(""));
        } else {
            return "";
        }
    }

    public JSONObject getRawJson() {
        return rawJson;
    }

    public int getAdCount() {
        return adCount;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        List<AdOffer> allAds = getAllAds();
        for (AdOffer ad : allAds) {
            sb.append(ad.toString());
            sb.append(StringFog.decrypt(""));
        }
        return sb.toString();
    }

    /**
     * A JSONException while reading the array keeps the offers parsed so far; entries that
     * AdOffer.parse rejects are skipped.
     */
    static AdResponseBundle fromJson(JSONObject json) {
        if (json == null || json.length() <= 0) {
            return null;
        }

        AdTimerSession.AdTimings.logWarn(StringFog.decrypt("") + json.toString());

        AdResponseBundle adResponse = new AdResponseBundle();

        final String countKey = StringFog.decrypt("");
        adResponse.adCount = json.optInt(countKey, 0);

        final String loadTimeKey = StringFog.decrypt("");
        adResponse.loadTime = json.optLong(loadTimeKey, 0L);

        final String adsKey = StringFog.decrypt("");

        if (json.has(adsKey)) {
            try {

                final String adsArrayKey = StringFog.decrypt("");
                JSONArray jsonArray = json.getJSONArray(adsArrayKey);

                adResponse.legacyAds = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object != null) {
                        AdOffer ad = AdOffer.parse(object, i);
                        if (ad != null) {
                            ad.setBundle(adResponse);
                            adResponse.legacyAds.add(ad);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        adResponse.rawJson = json;
        return adResponse;
    }

    @Deprecated
    public List<AdOffer> getLegacyAds() {
        return legacyAds;
    }

    /**
     * Math.abs also treats a load time in the future as close. Example: threshold 60000 and loaded
     * 30000 ms ago gives fresh; an empty bundle is never fresh.
     */
    boolean isFresh(int threshold) {
        return !isEmpty() && Math.abs(System.currentTimeMillis() - this.loadTime) < threshold;
    }

    /**
     * Writes the field and rawJson together so the stored JSON carries the same load time; any
     * exception is printed and the field update is kept.
     */
    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
        try {
            final String loadTimeKey = StringFog.decrypt("");
            this.rawJson.put(loadTimeKey, loadTime);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setFlag(boolean flag) {
    }
}
