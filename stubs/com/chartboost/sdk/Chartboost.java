// Stand-in for the Chartboost SDK, with no network and no screen: started with an app id and signature, it caches any
// location it is given and a show of a cached location is displayed, completed and closed at once; an empty location,
// a call before the start or a show of a location not cached fails. Each answer goes to the delegate set.
package com.chartboost.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static boolean started;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    private static CBImpressionError cacheError(String location) {
        if (!started) return CBImpressionError.SESSION_NOT_STARTED;
        return TextUtils.isEmpty(location) ? CBImpressionError.INVALID_LOCATION : null;
    }

    public static void cacheInterstitial(String location) {
        CBImpressionError error = cacheError(location);
        if (error != null) {
            delegate.didFailToLoadInterstitial(location, error);
            return;
        }
        interstitials.add(location);
        delegate.didCacheInterstitial(location);
    }

    public static void showInterstitial(String location) {
        if (!interstitials.remove(location)) {
            delegate.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND);
            return;
        }
        if (!delegate.shouldDisplayInterstitial(location)) return;
        delegate.didDisplayInterstitial(location);
        delegate.didCompleteInterstitial(location);
        delegate.didDismissInterstitial(location);
        delegate.didCloseInterstitial(location);
    }

    public static void cacheRewardedVideo(String location) {
        CBImpressionError error = cacheError(location);
        if (error != null) {
            delegate.didFailToLoadRewardedVideo(location, error);
            return;
        }
        rewardedVideos.add(location);
        delegate.didCacheRewardedVideo(location);
    }

    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.remove(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND);
            return;
        }
        if (!delegate.shouldDisplayRewardedVideo(location)) return;
        delegate.didDisplayRewardedVideo(location);
        delegate.didCompleteRewardedVideo(location, 1);
        delegate.didDismissRewardedVideo(location);
        delegate.didCloseRewardedVideo(location);
    }
}
