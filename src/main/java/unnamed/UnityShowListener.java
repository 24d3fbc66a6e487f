package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

final class UnityShowListener implements IUnityAdsShowListener {
    private UnityAdsLoader callback;

    UnityShowListener(UnityAdsLoader callback) {
        this.callback = callback;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + placementId);
        callback.onClick();
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + placementId);
        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED))
            callback.onComplete(new AdError());
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String errorMessage) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + errorMessage);
        callback.onFailure(errorMessage);
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        Logger2.warn(StringFog.decrypt(""),
                StringFog.decrypt("") + placementId);
        callback.onStart();
    }
}
