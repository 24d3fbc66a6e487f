// Stand-in for Mintegral's interstitial handler, with no screen: showing its ad only logs it, as no listener is set.
package com.mbridge.msdk.out;

import android.util.Log;

public class MBInterstitialHandler {
    public void show() {
        Log.d("MBInterstitialHandler", "interstitial shown");
    }
}
