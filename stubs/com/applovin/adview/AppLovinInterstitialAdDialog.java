// Stand-in for AppLovin's interstitial dialog, with no screen: showing an ad tells the listeners set on it that the
// ad was displayed, its video played through, and the ad hidden. With no ad given there is nothing to show. A click
// comes only from a user, so the click listener is never called.
package com.applovin.adview;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener videoPlaybackListener;

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        videoPlaybackListener = listener;
    }

    public void show() {
        Log.w("AppLovinInterstitial", "no ad to show");
    }

    public void showAndRender(AppLovinAd ad) {
        if (ad == null) {
            show();
            return;
        }
        if (displayListener != null) displayListener.adDisplayed(ad);
        if (videoPlaybackListener != null) {
            videoPlaybackListener.videoPlaybackBegan(ad);
            videoPlaybackListener.videoPlaybackEnded(ad, 100, true);
        }
        if (displayListener != null) displayListener.adHidden(ad);
    }
}
