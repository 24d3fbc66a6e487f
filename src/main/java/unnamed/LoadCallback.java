/*
 * Pairs an IronSource rewarded adapter with a placement. show first has the adapter set its
 * listener, and only then asks IronSource to show the demand-only rewarded video for that
 * placement.
 */
package unnamed;

import com.ironsource.mediationsdk.IronSource;

final class LoadCallback {
    private final IronSourceRewardedAdapter adapter;
    private final String placementId;

    LoadCallback(IronSourceRewardedAdapter adapter, String placementId) {
        this.adapter = adapter;
        this.placementId = placementId;
    }

    void show() {
        adapter.setListener();
        IronSource.showISDemandOnlyRewardedVideo(placementId);
    }
}
