/*
 * Loads a Unity Ads placement. Once it loads, the placement is wrapped with the launching activity
 * and a show listener into ad data for the adapter's response handling. A failed load passes the
 * SDK message to onFailure.
 */
package unnamed;

import android.app.Activity;

import com.mbridge.msdk.foundation.download.StringFog;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsLoader extends UnityAdsAdapter {
    public UnityAdsLoader() {
    }

    @Override
    protected final void runWithActivity(final Activity activity) {
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public final void onUnityAdsAdLoaded(String loadedPlacementId) {
                Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + loadedPlacementId);
                UnityAdsLoader loader = UnityAdsLoader.this;
                UnityShowListener showCallback = new UnityShowListener(loader);
                // The placement id and ad type come from this loader, not from the id the SDK
                // passes back.
                AdData ad = new UnityAdData(activity, loader.placementId, showCallback);
                ad.placementId = loader.placementId;
                ad.adType = loader.adType;
                loader.handleResponse(ad);
            }

            @Override
            public final void onUnityAdsFailedToLoad(String failedPlacementId, UnityAds.UnityAdsLoadError error, String message) {
                Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + message);
                // Only the message is forwarded; the error kind and the failed placement id are
                // not passed on.
                onFailure(message);
            }
        };
        UnityAds.load(this.placementId, loadListener);
    }
}
