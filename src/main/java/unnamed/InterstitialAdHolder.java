/*
 * Wraps an MBridge interstitial handler. showAd shows the ad and returns true, or logs an error
 * and returns false when the handler is null.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;
import com.mbridge.msdk.out.MBInterstitialHandler;

public final class InterstitialAdHolder {
    private MBInterstitialHandler interstitialHandler;

    public InterstitialAdHolder(MBInterstitialHandler interstitialHandler) {
        this.interstitialHandler = interstitialHandler;
    }

    public final boolean showAd() {
        if (interstitialHandler != null) {
            interstitialHandler.show();
            return true;
        }
        Logger2.logError(StringFog.decrypt(""), StringFog.decrypt(""));
        return false;
    }
}
