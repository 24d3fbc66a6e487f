// Stand-in for Chartboost's delegate: every callback does nothing unless overridden; every ad may be displayed.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

public abstract class ChartboostDelegate {
    public boolean shouldDisplayRewardedVideo(String location) {
        return true;
    }

    public void didCacheRewardedVideo(String location) {
    }

    public void didFailToLoadRewardedVideo(String location, CBImpressionError error) {
    }

    public void didDismissRewardedVideo(String location) {
    }

    public void didCloseRewardedVideo(String location) {
    }

    public void didClickRewardedVideo(String location) {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }

    public void didDisplayRewardedVideo(String location) {
    }

    public boolean shouldDisplayInterstitial(String location) {
        return true;
    }

    public void didCacheInterstitial(String location) {
    }

    public void didFailToLoadInterstitial(String location, CBImpressionError error) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didCloseInterstitial(String location) {
    }

    public void didClickInterstitial(String location) {
    }

    public void didCompleteInterstitial(String location) {
    }

    public void didDisplayInterstitial(String location) {
    }

    public void didInitialize() {
    }
}
