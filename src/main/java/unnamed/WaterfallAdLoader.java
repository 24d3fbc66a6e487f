/*
 * Loads one ad by working through a queue of ad sources and reports the outcome to the loader held
 * by the request config. start() must run before setRequest(), because it creates the
 * AdSourceQueue that setRequest feeds. It also checks config readiness, context, API level and
 * size, and reports any failure through notifyError. setRequest first tries an ad cached by an
 * earlier load; otherwise fillLoadingSlots moves ads from the ready list or the queue into
 * loadingAds, up to the config's pool size, and starts each request. Results come back through
 * this class's callbacks, and each empty result triggers another fill.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WaterfallAdLoader implements AdDisplayOptions, AdLoadListener {
    /**
     * Set by setRequest. findCachedAd reads its offer keys, so it must be set before
     * startCachedLoad runs.
     */
    private AdResponseBundle request;
    private AdSourceQueue adSource;
    private AdFetchTask fetchTask;
    private AdRequestConfig adConfig;
    /**
     * Set by the first onAdFailed or by the first delivered onAdLoaded. After that, loaded ads are
     * cached instead of delivered, and empty results no longer trigger a refill.
     */
    private boolean stopped;
    private long startTimeMillis;
    /**
     * Cleared by notifyError and by any non-empty onAdLoaded; isRunning also times it out after 60
     * seconds.
     */
    private boolean running;
    /**
     * Holds ads taken from the queue but not started, either because isCompatible rejected them
     * against the loading ads or because the pool was full. pollReadyAd hands these out before new
     * ones are taken from the queue.
     */
    private List<AbstractAdTask> readyAds = new ArrayList<>();
    /**
     * Holds ads whose startRequest has been called. Its size is compared with getPoolSize to cap
     * parallel loads, and removeLoadingAd takes entries out.
     */
    private List<AbstractAdTask> loadingAds = new ArrayList<>();

    WaterfallAdLoader(AdRequestConfig adConfig) {
        this.adConfig = adConfig;
    }

    // Takes a ready ad that fits beside the loading ones (or the first one when nothing is loading)
    // and removes it from the ready list.
    private AbstractAdTask pollReadyAd() {
        AdLog.logChain(this.readyAds, StringFog.decrypt(""));
        AbstractAdTask adHost = null;
        try {
            // With nothing ready, the method returns null and the caller falls back to the queue.
            if (this.readyAds == null || this.readyAds.size() <= 0) {
                AdLog.logDebug(StringFog.decrypt(""));
            } else {
                // While ads are loading, only a ready ad that isCompatible accepts beside them is
                // taken. If none matches, the method returns null and all ready ads stay listed.
                if (this.loadingAds != null && this.loadingAds.size() != 0) {
                    Iterator<AbstractAdTask> iterator = this.readyAds.iterator();

                    while (iterator.hasNext()) {
                        AbstractAdTask ad = iterator.next();
                        if (AdLog.isCompatible(ad, this.loadingAds)) {
                            adHost = ad;
                            break;
                        }
                    }
                } else {
                    AbstractAdTask firstAd = this.readyAds.get(0);
                    try {
                        AdLog.logDebug(StringFog.decrypt("") + firstAd.getAdType().getName());
                    } catch (Throwable e) {
                        // handed out without being taken off the ready list
                        return firstAd;
                    }
                    adHost = firstAd;
                }
            }
        } catch (Throwable e) {
            // Any exception during the scan returns null and leaves readyAds unchanged.
            return null;
        }

        if (adHost != null) {
            try {
                this.readyAds.remove(adHost);

            } catch (Throwable e) {
            }
        }

        return adHost;
    }

    /**
     * Looks for a cached session matching an offer in request. If it holds an ad, the method
     * rebinds that ad's listener and config to this loader, passes it through onAdLoaded, and
     * returns true so callers start no new requests. A session with a null ad has already been
     * removed from the cache by findCachedAd, and the method returns false.
     */
    private boolean startCachedLoad() {
        AdTimerSession adTimer = findCachedAd(this.request);
        if (adTimer != null) {
            AbstractAdTask adHost = adTimer.getAdHost();
            if (adHost != null) {
                adHost.setResultListener(this);
                adHost.setAdContext(this.adConfig);
                AdTimerSession.AdTimings.logError(StringFog.decrypt(""), StringFog.decrypt("") + this.adConfig.getInterval(), StringFog.decrypt(""), adTimer.getAdState().getName());
                this.onAdLoaded(adTimer);
                return true;
            }
        }

        return false;
    }

    // Starts loading ads until the pool of loading ads is full or no more ads are available.
    private void fillLoadingSlots() {
        while (true) {
            int intervalSetting = this.adConfig.getInterval();
            int poolSize = this.adConfig.getPoolSize();
            AdLog.logDebug(StringFog.decrypt("") + intervalSetting, StringFog.decrypt(""), StringFog.decrypt("") + poolSize);
            // Ready ads are preferred over new ones from the queue.
            AbstractAdTask adHost = this.pollReadyAd();
            boolean adAvailable = true;
            int remainSlot;
            if (adHost == null) {
                adHost = this.adSource.nextAd();
                if (adHost == null) {
                    AdLog.logDebug(StringFog.decrypt("") + intervalSetting, StringFog.decrypt(""), StringFog.decrypt(""));
                    adAvailable = false;
                } else {
                    String adName = adHost.getAdType().getName();
                    // An ad rejected by isCompatible against the loading ads is parked in
                    // readyAds, and this pass treats it as no ad.
                    if (!AdLog.isCompatible(adHost, this.loadingAds)) {
                        this.readyAds.add(adHost);
                        AdLog.logChain(this.readyAds, StringFog.decrypt("") + adName + StringFog.decrypt(""));
                        adHost = null;
                    } else {
                        AdLog.logDebug(StringFog.decrypt("") + adName + StringFog.decrypt(""));
                    }
                }
            }

            // remainSlot holds the number of ads already loading, not the number of free slots.
            remainSlot = this.loadingAds.size();
            if (adHost == null) {
                // With nothing to start, a matching cached ad ends the fill.
                if (this.startCachedLoad()) {
                    break;
                }

                // This is reached only when the queue is exhausted, since a parked ad leaves
                // readyAds non-empty. With nothing loading either, NONE is reported.
                if (remainSlot == 0 && this.readyAds.size() == 0) {
                    this.notifyError(ResultCode.NONE);
                    AdTimerSession.AdTimings.logError(StringFog.decrypt(""), StringFog.decrypt("") + intervalSetting, StringFog.decrypt(""), ResultCode.NONE.toString(), StringFog.decrypt(""));
                }

                // After parking an ad, the loop tries again while fewer than poolSize ads are
                // loading.
                if (remainSlot < poolSize && adAvailable) {
                    AdLog.logDebug(StringFog.decrypt(""));
                    continue;
                }
                break;
            }

            // When the pool is full, the ad is kept in readyAds for a later fill.
            if (remainSlot >= poolSize) {
                this.readyAds.add(adHost);
                AdLog.logChain(this.readyAds, StringFog.decrypt("") + this.readyAds.size() + StringFog.decrypt("") + adHost.getAdType().getName() + StringFog.decrypt(""));
                break;
            }

            AdLog.logDebug(StringFog.decrypt("") + poolSize + StringFog.decrypt(""));
            this.loadingAds.add(adHost );
            AdLog.logError(StringFog.decrypt("") + this.loadingAds.size() + StringFog.decrypt("") + adHost.getAdType().getName());
            int newRemainSlot = this.loadingAds.size();
            Logger2.log(StringFog.decrypt(""), StringFog.decrypt(""));
            // The ad reports to this loader as its waterfall and result listener, so its outcome
            // returns through the callbacks below.
            adHost.setWaterfall(this);
            adHost.setAdContext(this.adConfig);
            adHost.setResultListener(this);
            adHost.startRequest();
            // With pool size 2 and nothing loading, the first pass starts ad A (count 1) and
            // loops, and the second starts ad B (count 2) and stops here.
            if (newRemainSlot >= poolSize ) {
                break;
            }
        }

    }

    /**
     * Returns true only while running is set and less than 60000 ms have passed since start().
     * Math.abs also accepts a clock moved backwards. A load started 70 s ago with no result gives
     * false.
     */
    public final boolean isRunning() {
        if (!this.running) {
            return false;
        } else if (Math.abs(System.currentTimeMillis() - this.startTimeMillis) < 60000L) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the timestamp and creates a new queue on each call. Each failed precondition goes
     * through notifyError, which also clears running.
     */
    public final void start() {
        this.running = true;
        this.startTimeMillis = System.currentTimeMillis();
        this.adSource = new AdSourceQueue(this.adConfig);
        if (!ConfigLoader.getInstance().isReady()) {
            this.notifyError(ResultCode.NETWORK_ERROR);
            AdTimerSession.AdTimings.logWarn(StringFog.decrypt("") + ResultCode.NETWORK_ERROR);
        } else if (this.adConfig.getContext() == null) {
            this.notifyError(ResultCode.fromMessage(StringFog.decrypt("")));
            AdTimerSession.AdTimings.logWarn(StringFog.decrypt("") + ResultCode.NETWORK_ERROR);
        } else if (!AndroidVersion.isApi9OrLater) {
            this.notifyError(ResultCode.fromMessage(StringFog.decrypt("")));
            AdTimerSession.AdTimings.logWarn(StringFog.decrypt("") + ResultCode.NETWORK_ERROR);
        } else {
            if (!AdSizeValidator.isValid(this.adConfig.getContext())) {
                this.notifyError(ResultCode.fromMessage(StringFog.decrypt("")));
                AdTimerSession.AdTimings.logWarn(StringFog.decrypt("") + ResultCode.NETWORK_ERROR);
            } else {
                AdFetchTask fetchTask = new AdFetchTask();
                this.fetchTask = fetchTask;
                fetchTask.setListener(this);
                fetchTask.setAdContext(this.adConfig);
            }
        }
    }

    /**
     * Purges expired entries, then returns the first session the cache yields for the offer keys,
     * in bundle order. The session is removed from the cache so it is used only once; null is
     * returned when nothing matches.
     */
    private static AdTimerSession findCachedAd(AdResponseBundle bundle) {
        AdCacheManager cacheManager = AdCacheManager.getInstance();
        cacheManager.clearExpired();

        for (AdOffer adOffer : bundle.getAllAds()) {
            AdTimerSession adTimer = cacheManager.pollAd(adOffer.getKey());
            if (adTimer != null) {
                cacheManager.removeAd(adTimer);
                return adTimer;
            }
        }

        return null;
    }

    @Override
    public final void onAdFailed(ResultCode resultCode) {
        if (!this.stopped) {
            this.stopped = true;
            this.notifyError(resultCode);
            AdTimerSession.AdTimings.logDebug(StringFog.decrypt("") + adConfig.getPriority() + StringFog.decrypt("") + this.adConfig.getUnitId() + StringFog.decrypt("") + this.adConfig.getRetryCount()
                    + StringFog.decrypt("") + this.adConfig.getInterval() + StringFog.decrypt("") + StringFog.decrypt("") + resultCode.getCode() + StringFog.decrypt("") + resultCode.toString());
        }
    }

    @Override
    public final void onAdShown(AdTimerSession adTimer) {
        AdDisplayOptions adDisplayOptions = (this.adConfig).getLoader();
        if (adDisplayOptions != null) {
            adDisplayOptions.onAdShown(adTimer);
        }

    }

    @Override
    public final void onAdClosed(AdTimerSession adTimer) {
        AdDisplayOptions adDisplayOptions = (this.adConfig).getLoader();
        if (adDisplayOptions != null) {
            adDisplayOptions.onAdClosed(adTimer);
        }

    }

    @Override
    public final void setRequest(AdResponseBundle request) {
        AdConfigStore.getInstance().put(this.adConfig.getRetryCount(), request);
        this.request = request;
        if (this.startCachedLoad()) {
            Logger2.log(StringFog.decrypt(""), StringFog.decrypt(""));
        } else {
            this.adSource.setRequest(request);
            this.fillLoadingSlots();
        }
    }

    @Override
    public final void onAdLoaded(AdTimerSession timer) {
        if (timer != null && !timer.isAdEmpty()) {
            this.running = false;
            AdDisplayOptions adDisplayOptions = (this.adConfig).getLoader();
            if (!this.stopped && adDisplayOptions != null) {
                this.stopped = true;
                adDisplayOptions.onAdLoaded(timer);
            } else {
                AdCacheManager.getInstance().store(timer);
                Logger2.log(StringFog.decrypt(""), StringFog.decrypt(""));
                timer.pauseHostAd();
            }
        } else {
            if (this.stopped) {
                AdTimerSession.AdTimings.logDebug(StringFog.decrypt(""));
            } else {
                AdTimerSession.AdTimings.logDebug(StringFog.decrypt(""));
                // The empty ad stays counted in loadingAds unless removeLoadingAd has already
                // taken it out, so this refill may find the pool full.
                this.fillLoadingSlots();
            }

        }
    }

    @Override
    public final void onError(ResultCode code) {
        this.notifyError(code);
    }

    /**
     * Frees a slot counted by fillLoadingSlots. An ad not in the list is ignored, and no refill is
     * started here.
     */
    public final void removeLoadingAd(AbstractAdTask adHost) {
        if (this.loadingAds != null && this.loadingAds.contains(adHost)) {
            this.loadingAds.remove(adHost);
            AdLog.logChain(this.loadingAds, StringFog.decrypt("") + adHost.getAdType().getName() + StringFog.decrypt(""));
        }
    }

    @Override
    public final void onAdDisplayFailed(AdTimerSession adTimerSession, ResultCode resultCode) {
        AdDisplayOptions adDisplayOptions = (this.adConfig).getLoader();
        if (adDisplayOptions != null) {
            adDisplayOptions.onAdDisplayFailed(adTimerSession, resultCode);
        }

    }

    @Override
    public final void onAdClicked(AdTimerSession adTimer) {
        AdDisplayOptions adDisplayOptions = (this.adConfig).getLoader();
        if (adDisplayOptions != null) {
            adDisplayOptions.onAdClicked(adTimer);
        }

    }

    @Override
    public final void onUserRewarded(AdTimerSession adTimerSession, AdError errorCode) {
        AdDisplayOptions adDisplayOptions = (this.adConfig).getLoader();
        if (adDisplayOptions != null) {
            adDisplayOptions.onUserRewarded(adTimerSession, errorCode);
        }

    }

    /**
     * Clears running, so isRunning turns false, and forwards the code to the config's loader when
     * one is set.
     */
    private void notifyError(ResultCode resultCode) {
        this.running = false;
        AdDisplayOptions adDisplayOptions = (this.adConfig).getLoader();
        if (adDisplayOptions != null) {
            adDisplayOptions.onAdFailed(resultCode);
        }

        this.adConfig.asBuilder();
    }
}
