/*
 * Forwards ad display callbacks to an AdCallback2 listener and tags each one with the placement id
 * fixed when create builds the forwarder. Each forwarding method first checks that the listener is
 * not null, so a forwarder built without a listener drops events silently. Load events are not
 * forwarded, and display failures go through the general failure path. Close and reward events
 * also write a log line that ends with the placement id.
 */
package unnamed;

import com.applovin.impl.sdk.W8AfRX5;

public class AdCallbackForwarder implements AdDisplayOptions {

    private AdCallback2 listener;
    private int placementId;

    private AdCallbackForwarder(AdCallback2 cb, int placementId) {
        this.listener = cb;
        this.placementId = placementId;
    }

    public static AdCallbackForwarder create(AdCallback2 cb, int placementId) {
        return new AdCallbackForwarder(cb, placementId);
    }

    @Override
    public void onAdLoaded(AdTimerSession session) {

    }

    @Override
    public void onAdClosed(AdTimerSession session) {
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
    public void onAdClicked(AdTimerSession session) {
        if (listener != null) {
            listener.ClickAdOn(placementId);
        }
    }

    @Override
    public void onAdShown(AdTimerSession session) {
        if (listener != null) {
            listener.ShowAdOn(placementId);
        }
    }

    @Override
    public void onAdDisplayFailed(AdTimerSession session, ResultCode adError) {
        // The session and error are dropped, so the listener sees a display failure as FailAdOn
        // and cannot tell it apart from any other failure.
        onAdFailed(adError);
    }

    @Override
    public void onUserRewarded(AdTimerSession session, AdError rewardResult) {
        Logger2.log(W8AfRX5.W8AfRX5(""),
                W8AfRX5.W8AfRX5("") + placementId);
        if (listener != null) {
            listener.RewardedOn(placementId);
        }

    }
}
