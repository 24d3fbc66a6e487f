/*
 * Bridges Unity Ads show callbacks to a UnityAdsAdapter. Each event is logged and then forwarded
 * as a click, a reward followed by a close, an error, or a shown report.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

final class UnityShowListener implements IUnityAdsShowListener {
    private UnityAdsAdapter adapter;

    UnityShowListener(UnityAdsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + placementId);
        adapter.reportClicked();
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + placementId);
        // A reward is reported only for a COMPLETED state, but reportClosed follows for every
        // completion state, including a skipped one.
        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED))
            adapter.reportRewarded(new AdError());
        adapter.reportClosed();
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String errorMessage) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + errorMessage);
        // A show failure reports only the error message; no close is reported on this path.
        adapter.reportError(errorMessage);
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + placementId);
        // The start of playback is what the adapter counts as the ad being shown.
        adapter.reportShown();
    }
}
