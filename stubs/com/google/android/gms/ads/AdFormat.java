// Stand-in for Google Mobile Ads' ad formats: those the project asks signals for.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL, REWARDED
}
