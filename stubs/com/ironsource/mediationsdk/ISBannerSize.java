// Stand-in for ironSource's banner sizes: the sizes the project names.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER, LARGE, RECTANGLE, SMART
}
