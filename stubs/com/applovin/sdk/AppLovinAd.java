// Stand-in for an AppLovin ad: the stand-in dialog shows it and names it to the listeners.
package com.applovin.sdk;

public interface AppLovinAd {
}
