// Stand-in for Audience Network's ad sizes: the sizes the project names.
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50, BANNER_HEIGHT_50, BANNER_HEIGHT_90, RECTANGLE_HEIGHT_250, INTERSTITIAL
}
