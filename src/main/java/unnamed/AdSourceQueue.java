/*
 * Turns a response's offers into loader tasks one at a time. setRequest replaces the offer list
 * and rewinds to its start. Each nextAd call moves forward to the next offer whose ad type has an
 * adapter class, builds that adapter and wires it to the request config and this queue. Offers
 * with no adapter, or whose adapter fails to build, are logged and skipped. Once the list runs
 * out, nextAd returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdSourceQueue {
    /**
     * A LinkedHashMap, so getSummary lists adapters in registration order. Lookups match AdState
     * by identity, since AdState does not override equals or hashCode.
     */
    private static final Map<AdState, Class<? extends AbstractAdTask>> ADAPTERS = new LinkedHashMap<>();

    static {
        ADAPTERS.put(AdState.NONE, IronSourceRewardedAdapter.class);
        ADAPTERS.put(AdState.REWARDED, UnityAdsLoader.class);
        ADAPTERS.put(AdState.SPLASH, UnityAdLoader.class);
    }

    private final AdRequestConfig adConfig;
    private final List<AdOffer> offers = new ArrayList<>();
    private int next;

    public AdSourceQueue(AdRequestConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setRequest(AdResponseBundle request) {
        offers.clear();
        offers.addAll(request.getAllAds());
        next = 0;
    }

    public int getCount() {
        // Counts offers used up so far, including skipped and failed ones, not the tasks created.
        return next;
    }

    public AbstractAdTask nextAd() {
        while (next < offers.size()) {
            // next advances before the attempt, so an offer whose adapter fails to build is not
            // retried.
            AdOffer offer = offers.get(next++);
            Class<? extends AbstractAdTask> adapter = ADAPTERS.get(offer.getAdType());
            if (adapter == null) {
                AdLog.logDebug(offer.toString());
                continue;
            }
            try {
                return adapter.newInstance().setAdOffer(offer).setAdContext(adConfig).setLoadListener(this);
            } catch (Exception e) {
                AdLog.logError(adapter.getName(), e.toString());
            }
        }
        return null;
    }

    public static String getSummary() {
        StringBuilder summary = new StringBuilder();
        for (Map.Entry<AdState, Class<? extends AbstractAdTask>> entry : ADAPTERS.entrySet()) {
            summary.append(entry.getKey().getName()).append('=').append(entry.getValue().getSimpleName()).append(' ');
        }
        // Gives pairs like name=SimpleName separated by spaces; trim removes the last trailing
        // space.
        return summary.toString().trim();
    }
}
