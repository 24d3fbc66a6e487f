/*
 * Ad data for a Unity Ads placement. Showing it calls UnityAds.show with the stored activity, the
 * placement, and the show listener given to the super constructor as target.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

final class UnityAdData extends AdData<UnityShowListener> {
    private final Activity activity;

    UnityAdData(Activity activity, String placementId, UnityShowListener showListener) {
        super(showListener);
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public final void onShown() {
        UnityAds.show(activity, placementId, this.target);
    }
}
