/*
 * Holds an empty AdListener and returns it unchanged; the constructor ignores its interstitial and
 * settings arguments, and onAdEvent does nothing.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.scar.adapter.common.Q412HXv;

public class AdListenerWrapper {
    private AdListener adListener = new AdListener() {};

    public AdListenerWrapper(InterstitialAd interstitialAd, Q412HXv adSettings) {
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void onAdEvent(Marker event) {}
}
