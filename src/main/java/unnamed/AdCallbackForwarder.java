package unnamed;

import com.applovin.impl.sdk.W8AfRX5;

public class AdCallbackForwarder implements AdDisplayOptions {

    private AdCallback2 listener;
    private int placementId;

    private AdCallbackForwarder(AdCallback2 cb, int appLovin) {
        this.listener = cb;
        this.placementId = appLovin;
    }

    public static AdCallbackForwarder create(AdCallback2 cb, int placementId) {
        return new AdCallbackForwarder(cb, placementId);
    }

    @Override
    public void onAdLoaded(AdTimerSession util) {

    }

    @Override
    public void onAdClosed(AdTimerSession util) {
        Logger2.log(W8AfRX5.W8AfRX5(""),
                W8AfRX5.W8AfRX5("") + placementId);
        if (listener != null) {
            listener.ClosedAdOn(placementId);
        }
    }

    @Override
    public void onAdFailed(ResultCode adError) {
        if (listener != null) {
            listener.FailAdOn(placementId);
        }
    }

    @Override
    public void onAdClicked(AdTimerSession util) {
        if (listener != null) {
            listener.ClickAdOn(placementId);
        }
    }

    @Override
    public void onAdShown(AdTimerSession util) {
        if (listener != null) {
            listener.ShowAdOn(placementId);
        }
    }

    @Override
    public void onAdDisplayFailed(AdTimerSession util, ResultCode adError) {
        onAdFailed(adError);
    }

    @Override
    public void onUserRewarded(AdTimerSession util, AdError rewardResult) {
        Logger2.log(W8AfRX5.W8AfRX5(""),
                W8AfRX5.W8AfRX5("") + placementId);
        if (listener != null) {
            listener.RewardedOn(placementId);
        }

    }
}
