// Stand-in for a renamed Unity Ads SCAR adapter type: the ad settings an interstitial's listener wrapper is given.
package com.unity3d.scar.adapter.common;

public class Q412HXv {
}
