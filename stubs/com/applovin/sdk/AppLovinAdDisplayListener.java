// Stand-in for AppLovin's ad display listener: told when an ad is shown and when it is hidden.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
