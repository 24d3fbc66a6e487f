// Stand-in for Google Mobile Ads' legacy interstitial: the project only names the type.
package com.google.android.gms.ads;

public final class InterstitialAd {
}
