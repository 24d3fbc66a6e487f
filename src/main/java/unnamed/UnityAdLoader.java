/*
 * Requests a Unity Ads placement and passes the outcome back to the adapter. On success it wraps
 * the activity, placement id and a show listener in a UnityAdData, tags it with the loader's
 * placement id and ad type, and calls handleResponse. On failure it forwards Unity's message to
 * onFailure.
 */
package unnamed;

import android.app.Activity;

import com.mbridge.msdk.foundation.download.StringFog;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * UnityAds 加载器
 */
public final class UnityAdLoader extends UnityAdsAdapter {

    @Override
    protected final void runWithActivity(final Activity activity) {
        final UnityAdLoader adLoader = this;

        final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public final void onUnityAdsAdLoaded(String placementId) {
                Logger2.debug(StringFog.decrypt(""), StringFog.decrypt("") + placementId);
                AdData response = new UnityAdData(activity, adLoader.placementId, new UnityShowListener(adLoader));
                // The response uses the loader's own placement id, not the id passed to this
                // callback.
                response.placementId = adLoader.placementId;
                response.adType = adLoader.adType;
                adLoader.handleResponse(response);
            }

            @Override
            public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Logger2.debug(StringFog.decrypt(""), StringFog.decrypt("") + message);
                adLoader.onFailure(message);
            }
        };
        UnityAds.load(placementId, loadListener);
    }
}
