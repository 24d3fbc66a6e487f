/*
 * Shows an AppLovin interstitial through the wrapped dialog: callers fill the listener fields and,
 * optionally, a loaded ad, and onShown then attaches those listeners and displays. With an ad set,
 * the target renders that ad; without one, the target's plain show() is used, and each branch logs
 * once.
 */
package unnamed;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.mbridge.msdk.foundation.download.StringFog;

public final class AppLovinInterstitialAdapter extends AdData<AppLovinInterstitialAdDialog> {
    public AppLovinInterstitialAdDialog dialog;
    /**
     * Null means onShown falls back to show() instead of showAndRender.
     */
    public AppLovinAd ad;
    public AppLovinAdDisplayListener displayListener;
    public AppLovinAdClickListener clickListener;
    public AppLovinAdVideoPlaybackListener videoPlaybackListener;

    public AppLovinInterstitialAdapter(AppLovinInterstitialAdDialog dialog) {
        super(dialog);
        this.dialog = dialog;
    }

    @Override
    public final void onShown(){
        // Listeners go on before showing so that events fired during display reach them.
        if(this.dialog != null){
            this.dialog.setAdClickListener(this.clickListener);
            this.dialog.setAdDisplayListener(this.displayListener);
            this.dialog.setAdVideoPlaybackListener(this.videoPlaybackListener);
        }
        if(this.ad != null){
            this.target.showAndRender(this.ad);
            Logger2.log(StringFog.decrypt(""), StringFog.decrypt(""));
        } else {
            this.target.show();
            Logger2.log(StringFog.decrypt(""), StringFog.decrypt(""));
        }
    }

    @Override
    public final void onDismissed() {
        super.onDismissed();
    }
}
