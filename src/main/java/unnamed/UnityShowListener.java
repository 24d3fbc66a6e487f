package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

final class UnityShowListener implements IUnityAdsShowListener {
    private UnityAdsAdapter callback;

    UnityShowListener(UnityAdsAdapter callback) {
        this.callback = callback;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + placementId);
        callback.reportClicked();
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + placementId);
        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED))
            callback.reportRewarded(new AdError());
        callback.reportClosed();
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String errorMessage) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + errorMessage);
        callback.reportError(errorMessage);
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + placementId);
        callback.reportShown();
    }
}
