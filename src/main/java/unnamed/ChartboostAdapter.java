/*
 * Connects the Chartboost SDK to the AbstractAdTask flow: canLoad checks that a required class can
 * be loaded, and prepare starts the SDK once with the configured app id and signature. SDK events
 * reach the single static ChartboostListener, which logs each one and forwards it to whichever
 * interstitial or rewarded listener is currently stored in its fields. Subclasses and other
 * callers share that one delegate, so attaching a listener there decides which ad object receives
 * the next callbacks. registerDelegate lets callers install the shared delegate on the SDK again
 * without repeating the start-up.
 */
package unnamed;

import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.mbridge.msdk.foundation.download.StringFog;

public abstract class ChartboostAdapter extends AbstractAdTask {

    /**
     * One delegate for the whole process; every adapter instance and registerDelegate hand this
     * same object to the SDK.
     */
    protected static ChartboostListener delegate = new ChartboostListener();

    /**
     * Static flag, so the SDK is started at most once per process, and only after a start call has
     * actually been made.
     */
    private static boolean initialized;

    /**
     * Returns false and logs the reason when the class lookup throws, so no load is tried without
     * the SDK classes present.
     */
    @Override protected final boolean canLoad() {
        try {
            Class.forName(StringFog.decrypt(""));
        } catch (Throwable ex) {
            log(StringFog.decrypt("") + ex.getMessage());
            return false;
        }
        return true;
    }

    @Override protected final void prepare() {
        // Once started, further prepare calls return at once and do not re-register the delegate.
        if(initialized) return;

        String chartBoostAppId = AdConfig3.getChartboostAppId();
        String chartBoostAppSignature = AdConfig3.getChartboostAppSignature();
        // Both the id and the signature must be non-empty; if either is missing the SDK is not
        // started, the flag stays false and the next prepare tries again.
        if (!TextUtils.isEmpty(chartBoostAppId) && !TextUtils.isEmpty(chartBoostAppSignature)) {
            Chartboost.startWithAppId(AdConfig3.getActivity(), AdConfig3.getChartboostAppId(), AdConfig3.getChartboostAppSignature());
            Chartboost.setDelegate(delegate);
            initialized = true;
            return;
        }

        // Reached only when a credential is missing; this only logs and does not report a failure
        // to the task.
        Logger2.error(StringFog.decrypt(""), StringFog.decrypt(""));
    }

    /**
     * Lets callers install the shared delegate again, for example after something else has
     * replaced the SDK delegate.
     */
    public static void registerDelegate() {
        Chartboost.setDelegate(delegate);
    }

    /**
     * Forwards SDK events to at most one interstitial and one rewarded listener at a time; a null
     * field means the event is only logged.
     */
    public static final class ChartboostListener extends ChartboostDelegate {

        InterstitialListener interstitialListener;
        RewardedListener rewardedListener;

        @Override public final boolean shouldDisplayRewardedVideo(String location) {
            return super.shouldDisplayRewardedVideo(location);
        }

        @Override public final void didCacheRewardedVideo(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            super.didCacheRewardedVideo(location);
            // Reads the field once into a local, so the null check and the call use the same
            // listener even if the field is reassigned in between.
            RewardedListener listener = rewardedListener;
            if(listener != null) listener.onRewardedLoaded();
        }

        @Override public final void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location + StringFog.decrypt("") + error.toString());
            super.didFailToLoadRewardedVideo(location, error);
            RewardedListener listener = rewardedListener;
            if(listener != null) listener.onRewardedLoadFailed(error);
        }

        @Override public final void didDismissRewardedVideo(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            // Dismissal is only logged; listeners hear about the end of an ad through the close
            // callback instead.
            super.didDismissRewardedVideo(location);
        }

        @Override public final void didCloseRewardedVideo(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            super.didCloseRewardedVideo(location);
            RewardedListener listener = rewardedListener;
            if(listener != null) listener.onRewardedClosed();
        }

        @Override public final void didClickRewardedVideo(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            super.didClickRewardedVideo(location);
            RewardedListener listener = rewardedListener;
            if(listener != null) listener.onRewardedClicked();
        }

        @Override public final void didCompleteRewardedVideo(String location, int reward) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            super.didCompleteRewardedVideo(location, reward);
            RewardedListener listener = rewardedListener;
            if(listener != null) listener.onRewardedCompleted();
        }

        @Override public final void didDisplayRewardedVideo(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            super.didDisplayRewardedVideo(location);
            RewardedListener listener = rewardedListener;
            if(listener != null) listener.onRewardedDisplayed();
        }

        @Override public final boolean shouldDisplayInterstitial(final String location) {
            return super.shouldDisplayInterstitial(location);
        }

        @Override public final void didCacheInterstitial(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            super.didCacheInterstitial(location);
            InterstitialListener listener = interstitialListener;
            if(listener != null) listener.onInterstitialLoaded();
        }

        @Override public final void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location + StringFog.decrypt("") + error);
            super.didFailToLoadInterstitial(location, error);
            // Interstitial load failures go through the generic AbstractAdTask failure path with
            // the error text, not through a listener-specific method.
            AbstractAdTask listener = interstitialListener;
            if(listener != null) listener.onFailure(error.toString());
        }

        @Override public final void didDismissInterstitial(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            super.didDismissInterstitial(location);
        }

        @Override public final void didCloseInterstitial(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            super.didCloseInterstitial(location);
            InterstitialListener listener = interstitialListener;
            if(listener != null) listener.onInterstitialClosed();
        }

        @Override public final void didClickInterstitial(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            super.didClickInterstitial(location);
            InterstitialListener listener = interstitialListener;
            if(listener != null) listener.onInterstitialClicked();
        }

        @Override public final void didCompleteInterstitial(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            // Completion of an interstitial is only logged and is not forwarded to the listener.
            super.didCompleteInterstitial(location);
        }

        @Override public final void didDisplayInterstitial(String location) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt("") + location);
            super.didDisplayInterstitial(location);
            InterstitialListener listener = interstitialListener;
            if(listener != null) listener.onInterstitialDisplayed();
        }

        @Override public final void didInitialize() {
            // SDK initialization completing is only logged; readiness for loading is tracked by
            // the initialized flag set in prepare.
            Logger2.error(StringFog.decrypt(""), StringFog.decrypt(""));
            super.didInitialize();
        }
    }
}
