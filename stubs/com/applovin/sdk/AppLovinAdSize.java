// Stand-in for AppLovin's ad sizes: the sizes the project names.
package com.applovin.sdk;

public enum AppLovinAdSize {
    BANNER, INTERSTITIAL, MREC, LEADER
}
