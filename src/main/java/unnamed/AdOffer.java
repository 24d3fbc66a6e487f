/*
 * One ad source from a response: network kind, ad type, placement id, offer id, a count and its
 * position in the list. getKey and toString build identifiers from these fields.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import org.json.JSONObject;

public final class AdOffer {
    private int offerType;
    private AdState adType;
    private String placementId;
    private String offerId;
    private int count;
    private int priority;
    private AdResponseBundle bundle;

    static AdOffer parse(JSONObject json, int index) {
        AdOffer offer = new AdOffer();
        offer.offerType = json.optInt(StringFog.decrypt(""));
        // fromName never returns null; unknown names become UNDEFINED. Because of that, getKey and
        // toString need no null check on adType.
        offer.adType = AdState.fromName(json.optString(StringFog.decrypt("")));
        offer.placementId = json.optString(StringFog.decrypt(""));
        offer.offerId = json.optString(StringFog.decrypt(""));
        offer.count = json.optInt(StringFog.decrypt(""));
        // Priority is the entry's index in the array and is not read from the JSON; for example,
        // the third entry gets 2.
        offer.priority = index;
        return offer;
    }

    void setBundle(AdResponseBundle bundle) {
        this.bundle = bundle;
    }

    public int getOfferType() {
        return offerType;
    }

    public AdState getAdType() {
        return adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getOfferId() {
        return offerId;
    }

    public int getCount() {
        return count;
    }

    public int getPriority() {
        return priority;
    }

    // the key a loaded ad of this source is cached under
    public String getKey() {
        // Two offers with the same type and placement share this key. Only toString also appends
        // the offer id.
        return adType.getName() + placementId;
    }

    @Override
    public String toString() {
        return adType.getName() + placementId + offerId;
    }
}
