/*
 * Callbacks for an ad slot's lifecycle: load, show, click, close, load failure, display failure
 * and reward. Each one carries the ad's timer session where there is one.
 */
package unnamed;

public interface AdDisplayOptions {

    void onAdLoaded(AdTimerSession session);

    void onAdShown(AdTimerSession session);

    void onAdClicked(AdTimerSession session);

    void onAdClosed(AdTimerSession session);

    void onAdFailed(ResultCode error);

    void onAdDisplayFailed(AdTimerSession session, ResultCode error);

    void onUserRewarded(AdTimerSession session, AdError reward);
}
