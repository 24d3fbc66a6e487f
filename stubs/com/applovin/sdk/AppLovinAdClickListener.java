// Stand-in for AppLovin's ad click listener: a click comes only from a user, so nothing here calls it.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
}
