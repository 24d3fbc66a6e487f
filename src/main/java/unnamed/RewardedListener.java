/*
 * Connects Chartboost rewarded video to the ad framework. doLoad points the delegate at this
 * listener and asks Chartboost to cache the placement. The onRewarded methods pass Chartboost's
 * outcomes on to the base class's load, failure, shown, clicked, rewarded and closed reports.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;

public final class RewardedListener extends ChartboostAdapter {

    @Override
    protected final void doLoad() {
        // Set before caching, so callbacks for this load reach this listener.
        delegate.rewardedListener = this;
        registerDelegate();
        Chartboost.cacheRewardedVideo(placementId);
    }

    final void onRewardedLoaded() {
        // The ad object keeps this listener as its target, so it can show the same placement
        // later.
        AdData<RewardedListener> video = new AdData<RewardedListener>(this) {
            @Override
            public void onShown() {
                // Points the delegate back at the loading listener before showing, in case the
                // field changed after the load.
                delegate.rewardedListener = target;
                Chartboost.showRewardedVideo(target.placementId);
            }
        };
        video.placementId = placementId;
        video.adType = adType;
        handleResponse(video);
    }

    final void onRewardedLoadFailed(CBError.CBImpressionError error) {
        onFailure(String.valueOf(error));
    }

    final void onRewardedDisplayed() {
        reportShown();
    }

    final void onRewardedClicked() {
        reportClicked();
    }

    final void onRewardedCompleted() {
        reportRewarded(new AdError());
    }

    final void onRewardedClosed() {
        reportClosed();
    }
}
