// Stand-in for an AppLovin MAX ad: the values the project reports of it.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    String getAdUnitId();

    MaxAdFormat getFormat();

    String getNetworkName();
}
