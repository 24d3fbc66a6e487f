// Stand-in for AppLovin MAX's ad formats, each with its label.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, INTERSTITIAL, REWARDED;

    public String getLabel() {
        return name();
    }
}
