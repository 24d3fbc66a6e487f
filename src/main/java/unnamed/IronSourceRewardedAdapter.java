/*
 * Loads and shows ironSource demand-only rewarded videos, one placement per adapter. doLoad
 * initializes the SDK once per process on the main looper; loadAd then attaches this adapter to
 * the single static listener and requests the placement. The listener forwards SDK callbacks to
 * whichever adapter is attached, but only when the callback's placement matches that adapter's
 * placementId. It turns those callbacks into load responses and shown, clicked, rewarded, error
 * and closed reports. After a close or a show failure the adapter is detached, so stray callbacks
 * are dropped until the next load or setListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.mbridge.msdk.foundation.download.StringFog;

public final class IronSourceRewardedAdapter extends AbstractAdTask {
    /**
     * One listener is shared by every instance and registered with the SDK; it routes to one
     * adapter at a time, the last one attached.
     */
    private static RewardedVideoListener listener = new RewardedVideoListener();
    /**
     * Static, so initialization happens once for all instances; it is set only after
     * initISDemandOnly returns without throwing.
     */
    private static boolean sdkInitialized;

    public IronSourceRewardedAdapter() {
    }

    @Override
    protected final void doLoad() {
        // Already initialized, so the load starts straight away on the calling thread.
        if (sdkInitialized) {
            this.loadAd();
        } else {
            // the SDK has to be initialized on the main thread
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                public final void run() {
                    IronSourceRewardedAdapter.this.initAndLoad();
                }
            });
        }

    }

    /**
     * Detaches whatever adapter the shared listener holds, which may be a different instance than
     * this one.
     */
    public final void clearListener() {
        RewardedVideoListener current = listener;
        if (current != null) {
            current.adapter = null;
        }

    }

    @Override
    public final void setListener() {
        RewardedVideoListener current = listener;
        if (current != null) {
            current.adapter = this;
        }

    }

    @Override
    protected final void onRelease() {
    }

    @Override
    protected final boolean canLoad() {
        return true;
    }

    @Override
    protected final void prepare() {
    }

    private void initSdk(Activity activity) {
        // The app key comes from adContext.readToken(); runAsync fails early when it is empty.
        IronSource.initISDemandOnly(activity, this.adContext.readToken());
    }

    private void loadAd() {
        this.log(StringFog.decrypt(""));
        // Attached before the SDK listener is set and the load starts, so that load callbacks for
        // this placement find this adapter.
        listener.adapter = this;
        IronSource.setISDemandOnlyRewardedVideoListener(listener);
        IronSource.shouldTrackNetworkState(this.getContext(), true);
        IronSource.loadISDemandOnlyRewardedVideo(this.placementId);
    }

    private void initAndLoad() {
        Activity activity = this.getActivity();
        // Without an activity the SDK cannot be initialized, so the load is reported as failed.
        if (activity == null) {
            this.onFailure(StringFog.decrypt(""));
        } else {
            try {
                if (!sdkInitialized) {
                    this.initSdk(activity);
                    // If initSdk throws, the flag stays false and the next load tries
                    // initialization again.
                    sdkInitialized = true;
                    this.log(StringFog.decrypt(""));
                }

                this.loadAd();
            } catch (Exception e) {
                this.onFailure(StringFog.decrypt("") + e.getMessage());
            }

        }
    }

    @Override
    protected final void runAsync(Runnable runnable) {
        // An empty token fails the request, and the runnable is never run.
        if (TextUtils.isEmpty(this.adContext.readToken())) {
            this.onFailure(StringFog.decrypt(""));
        } else {
            runnable.run();
        }

    }

    static final class RewardedVideoListener implements ISDemandOnlyRewardedVideoListener {
        IronSourceRewardedAdapter adapter;

        public RewardedVideoListener() {
        }

        @Override
        public final void onRewardedVideoAdOpened(String placement) {
            AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + placement);
            // Every callback checks the attached adapter and its placementId; events for other
            // placements, or arriving with nothing attached, are dropped.
            if (this.adapter != null && TextUtils.equals(placement, this.adapter.placementId)) {
                try {
                    // Exceptions from the report are caught and logged so they never reach the
                    // SDK's callback.
                    this.adapter.reportShown();
                } catch (Exception e) {
                    AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + e.getMessage());
                }
            }

        }

        @Override
        public final void onRewardedVideoAdLoadSuccess(String placement) {
            AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + placement);
            if (this.adapter != null && TextUtils.equals(placement, this.adapter.placementId)) {
                IronSourceRewardedAdapter loaded = this.adapter;
                // The loaded result is a LoadedAdData wrapping a LoadCallback for this placement,
                // tagged with the adapter's placementId and adType before handleResponse receives
                // it.
                LoadCallback callback = new LoadCallback(loaded, loaded.placementId);
                AdData adData = new LoadedAdData(callback);
                adData.placementId = loaded.placementId;
                adData.adType = loaded.adType;
                loaded.handleResponse(adData);
            }

        }

        @Override
        public final void onRewardedVideoAdRewarded(String placement) {
            AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + placement);
            if (this.adapter != null && TextUtils.equals(placement, this.adapter.placementId)) {
                try {
                    // The reward is passed as an AdError whose message is null.
                    AdError reward = new AdError();
                    reward.setMessage(null);
                    this.adapter.reportRewarded(reward);
                } catch (Exception e) {
                    AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + e.getMessage());
                }
            }

        }

        @Override
        public final void onRewardedVideoAdLoadFailed(String placement, IronSourceError error) {
            if (this.adapter != null && TextUtils.equals(placement, this.adapter.placementId)) {
                // Load failures go to onFailure with the SDK error message appended.
                this.adapter.onFailure(StringFog.decrypt("") + error.getErrorMessage());
            }

        }

        @Override
        public final void onRewardedVideoAdShowFailed(String placement, IronSourceError error) {
            AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + placement + "" + error.toString());
            if (this.adapter != null && TextUtils.equals(placement, this.adapter.placementId)) {
                this.adapter.reportError(error.getErrorMessage());

                try {
                    // Runs the close path itself, so a failed show is also reported as closed and
                    // the adapter is detached.
                    this.onRewardedVideoAdClosed(placement);
                    this.adapter.clearListener();
                } catch (Exception e) {
                    AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + e.getMessage());
                }
            }

        }

        @Override
        public final void onRewardedVideoAdClicked(String placement) {
            AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + placement);
            if (this.adapter != null && TextUtils.equals(placement, this.adapter.placementId)) {
                try {
                    this.adapter.reportClicked();
                } catch (Exception e) {
                    AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + e.getMessage());
                }
            }

        }

        @Override
        public final void onRewardedVideoAdClosed(String placement) {
            AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + placement);
            if (this.adapter != null && TextUtils.equals(placement, this.adapter.placementId)) {
                try {
                    // Closing reports first and then detaches, so callbacks after the close are
                    // dropped.
                    this.adapter.reportClosed();
                    this.adapter.clearListener();
                } catch (Exception e) {
                    AdTimerSession.AdTimings.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + e.getMessage());
                }
            }

        }
    }
}
