/*
 * Tracks one loaded ad from the moment it is attached until it is shown or disposed, with an
 * expiry deadline and a set of elapsed-time stamps. attach stores the offer, data and position,
 * links the data back to this session, sets the deadline from the ad's duration and stamps the
 * start time. isValid passes only while the session is unfinished, the deadline has not passed and
 * the ad data reports itself valid. tryShow releases the host, stamps the pause time, shows the ad
 * and marks the session finished. The host getters read the AdRequestConfig of the AbstractAdTask
 * and return -1 when it has none.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.mbridge.msdk.foundation.download.StringFog;

public class AdTimerSession {
    /**
     * Written only through setHidden and read only through isHidden; no logic in this class
     * depends on it.
     */
    private boolean hidden;
    /**
     * Set in attach from the clock that AdsManager.isEnabled() selects there (wall clock or
     * elapsed realtime); isValid must compare against the same clock.
     */
    private long expireTimeMillis;
    private long startTimeMillis;
    /**
     * Set by markFinished, destroy and tryShow and never cleared, so once true isValid always
     * returns false.
     */
    private boolean finished;
    private AdOffer adRequest;
    private int position;
    private AdData adData;
    /**
     * Wall-clock stamps behind markAndGetDelay and the getElapsed methods. These are separate from
     * the start and deadline fields above, which may use elapsed realtime instead.
     */
    private AdTimings timings = new AdTimings();
    private AbstractAdTask adHost;

    public AdTimerSession(AbstractAdTask adHost) {
        this.adHost = adHost;
    }

    public AdOffer getAdRequest() {
        return adRequest;
    }

    public int getPosition() {
        return position;
    }

    /**
     * True when no data is attached, or when the attached data has a null content field.
     */
    public boolean isAdEmpty() {
        return adData == null || adData.content == null;
    }

    public AdRequestConfig getHostAdInfo() {
        return adHost.getAdContext();
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Reports the host config's ad count, or -1 when the host has no config.
     */
    public int getHostType() {
        AdRequestConfig adRequestInfo = getHostAdInfo();
        if (adRequestInfo != null)
            return adRequestInfo.getAdCount();
        else
            return -1;
    }

    public AbstractAdTask getAdHost() {
        return adHost;
    }

    /**
     * Reports the host config's priority, or -1 when the host has no config.
     */
    public int getHostIndex() {
        AdRequestConfig adRequestInfo = getHostAdInfo();
        if (adRequestInfo != null)
            return adRequestInfo.getPriority();
        else
            return -1;
    }

    /**
     * Records now as lastUpdateTime. Once pauseTimer has set pauseStartTime above zero, the result
     * is measured from the pause; otherwise it is measured from lastDelayTime. Example:
     * lastDelayTime 1000, now 4000, no pause gives 3000. It returns 0 when no data is attached.
     */
    public long getElapsedMillis() {
        if (adData == null) {
            return 0;
        }

        timings.lastUpdateTime = System.currentTimeMillis();
        return timings.pauseStartTime > 0 ? timings.lastUpdateTime - timings.pauseStartTime : timings.lastUpdateTime - timings.lastDelayTime;
    }

    public AdData getAdData() {
        return adData;
    }

    /**
     * Returns an empty string instead of null when no data is attached.
     */
    public String getAdId() {
        if (adData == null) {
            return "";
        }

        return adData.adId;
    }

    /**
     * Uses the same base as getElapsedMillis but stamps lastViewTime instead.
     */
    public long getElapsedSinceLastView() {
        if (adData == null) {
            return 0;
        }

        timings.lastViewTime = System.currentTimeMillis();
        return timings.pauseStartTime > 0 ? timings.lastViewTime - timings.pauseStartTime : timings.lastViewTime - timings.lastDelayTime;
    }

    public void markFinished() {
        finished = true;
    }

    /**
     * Only clears the activity held by the host's config, and only when the host and its config
     * both exist; no timer is touched.
     */
    public void pauseHostAd() {
        if (adHost != null && adHost.getAdContext() != null) {
            adHost.getAdContext().clearActivity();
        }
    }

    /**
     * Reports NONE until attach has supplied an offer; after that it reports the offer's own type.
     */
    public AdState getAdState() {
        if (adRequest == null) {
            return AdState.NONE;
        } else
            return adRequest.getAdType();
    }

    /**
     * Does nothing when no data is attached. Otherwise it marks the session finished before
     * disposing the data, so isValid returns false afterwards.
     */
    public void destroy() {
        if (adData == null)
            return;

        finished = true;

        AdTimings.logWarn(StringFog.decrypt("") + getAdState());

        adData.dispose();
    }

    public void markStartTime() {
        timings.startTime = System.currentTimeMillis();
    }

    /**
     * The order matters. Releasing the host and stamping the pause before show makes the elapsed
     * getters measure from the moment of showing. markFinished comes last so that isValid rejects
     * the session from then on. Returns false and changes nothing when no data is attached.
     */
    public boolean tryShow() {
        if (adData == null)
            return false;

        AdTimings.logWarn(StringFog.decrypt("") + getAdState());
        adHost.release();
        pauseTimer();
        adData.show();
        markFinished();

        return true;
    }

    public boolean isValid() {
        boolean isValid = !finished;
        if (isValid) {
            // Must pick the same clock that attach used for expireTimeMillis, or the comparison
            // would mix wall-clock and elapsed-realtime values.
            long currentTimeMillis = AdsManager.getInstance()
                    .isEnabled() ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
            isValid = currentTimeMillis < expireTimeMillis;

            Logger2.warn(StringFog.decrypt(""),
                    StringFog.decrypt("") + currentTimeMillis + StringFog.decrypt("") + adData.duration + StringFog.decrypt("") + expireTimeMillis + StringFog.decrypt("") + isValid);
        }

        // The ad data's own validity check runs only if the session has not finished and has not
        // expired.
        if (isValid) {
            isValid = adData.isValid();
            Logger2.warn(StringFog.decrypt(""), StringFog.decrypt("") + isValid);
        }

        return isValid;
    }

    /**
     * Reports the host config's interval, or -1 when the host has no config.
     */
    public int getHostPosition() {
        AdRequestConfig adRequestInfo = getHostAdInfo();
        if (adRequestInfo != null)
            return adRequestInfo.getInterval();
        else
            return -1;
    }

    public void dispose() {
        destroy();
    }

    /**
     * Stamps lastDelayTime, which becomes the base for the elapsed getters until a pause is
     * stamped. Returns the time since markStartTime; for example, a start of 10000 and a current
     * time of 12500 give 2500.
     */
    public long markAndGetDelay() {
        if (adData == null) {
            return 0;
        }

        timings.lastDelayTime = System.currentTimeMillis();
        return timings.lastDelayTime - timings.startTime;
    }

    /**
     * reportRequest runs before the stamp. A pauseStartTime above zero switches all three elapsed
     * getters to measure from this moment.
     */
    public void pauseTimer() {
        adHost.reportRequest();
        timings.pauseStartTime = System.currentTimeMillis();
    }

    /**
     * Copies every argument into the host's config. Unlike the getters there is no null check, so
     * the host must already have a config.
     */
    public void configure(Activity activity, int priority, String unitId, int retryCount, int interval, int flags, int adCount, AdDisplayOptions loader) {
        AdRequestConfig adRequestInfo = getHostAdInfo();
        adRequestInfo.setPriority(priority);
        adRequestInfo.setUnitId(unitId);
        adRequestInfo.setActivity(activity);
        adRequestInfo.setRetryCount(retryCount);
        adRequestInfo.setInterval(interval);
        adRequestInfo.setFlags(flags);
        adRequestInfo.setAdCount(adCount);
        adRequestInfo.setLoader(loader);
    }

    public void attach(AdOffer adRequest, AdData adData, int position) {
        this.adRequest = adRequest;
        this.position = position;
        this.adData = adData;

        // Back-link from the data to this session, so the data can reach the session that owns it.
        adData.timerSession = this;

        // Starts with elapsed realtime and switches to the wall clock when AdsManager is enabled;
        // isValid makes the same choice.
        this.startTimeMillis = SystemClock.elapsedRealtime();
        if (AdsManager.getInstance().isEnabled()) {
            this.startTimeMillis = System.currentTimeMillis();
        }

        // The deadline is the start time plus the duration after TimeUtils.clampDuration adjusts
        // it, so an out-of-range duration cannot push the deadline past the clamp's bounds.
        this.expireTimeMillis = startTimeMillis + TimeUtils.clampDuration(adData.duration);

        // The try block covers only building the log line. If formatting the date fails, the
        // exception message is logged and attach carries on.
        try {
            Logger2.warn(StringFog.decrypt(""), new StringBuilder().append(StringFog.decrypt("")).append(adData.duration).append(StringFog.decrypt("")).append(AdsManager.getInstance().isEnabled() ? DateFormatter.format(DateFormatter.toDate(expireTimeMillis)) : expireTimeMillis).toString());
        } catch (Exception e) {
            Logger2.warn(StringFog.decrypt(""), e.getMessage());
        }


        // Always uses the wall clock, whatever clock startTimeMillis used; markAndGetDelay
        // measures from this stamp.
        markStartTime();
    }

    /**
     * Uses the same base as getElapsedMillis but stamps lastClickTime instead.
     */
    public long getElapsedSinceClick() {
        if (adData == null) {
            return 0;
        }

        timings.lastClickTime = System.currentTimeMillis();
        return timings.pauseStartTime > 0 ? timings.lastClickTime - timings.pauseStartTime : timings.lastClickTime - timings.lastDelayTime;
    }

    /**
     * Does nothing when no data is attached; otherwise it passes the container and position
     * straight to the data.
     */
    public void render(ViewGroup hostView, int position) {
        if (adData == null) {
            return;
        }

        adData.render(hostView, position);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Holds the wall-clock stamps, whose package-visible fields the outer class writes directly.
     * It also provides static logging helpers that join their arguments into one message.
     */
    public final class AdTimings {
        long startTime;
        long lastDelayTime;
        long pauseStartTime;
        long lastViewTime;
        long lastClickTime;
        long lastUpdateTime;

        AdTimings() {
        }

        /**
         * Concatenates the pieces in order with no separator.
         */
        private static StringBuilder joinStrings(String... strings) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String string : strings) {
                stringBuilder.append(string);
            }
            return stringBuilder;
        }

        public static void logDebug(String... params) {
            // The pieces are joined only when logging is enabled; the other three helpers follow
            // the same pattern at their own levels.
            if (Logger2.isEnabled()) {
                Logger2.debug(StringFog.decrypt(""), joinStrings(params).toString());
            }
        }

        public static void logInfo(String... params) {
            if (Logger2.isEnabled()) {
                Logger2.info(StringFog.decrypt(""), joinStrings(params).toString());
            }
        }

        public static void logWarn(String... params) {
            if (Logger2.isEnabled()) {
                Logger2.warn(StringFog.decrypt(""), joinStrings(params).toString());
            }
        }

        public static void logError(String... params) {
            if (Logger2.isEnabled()) {
                Logger2.error(StringFog.decrypt(""), joinStrings(params).toString());
            }
        }
    }
}
