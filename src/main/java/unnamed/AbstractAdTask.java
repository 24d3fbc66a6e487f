/*
 * Runs one ad load attempt for a single offer and reports every outcome of it. Callers configure
 * it through chained setters and then call startRequest. startRequest checks canLoad and the
 * placement ID. If both pass, it moves to the UI thread, calls prepare, arms a main-looper timeout
 * whose callback is this task's run(), and then queues startLoad, which creates the AdTimerSession
 * and calls the subclass's doLoad. Subclasses report results through handleResponse, onFailure and
 * the report* methods; each builds a report and forwards to the result listener. The timedOut flag
 * is shared between the timeout callback and those result paths.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.StringFog;

public abstract class AbstractAdTask implements Runnable, Releasable {

    /**
     * Only used to remove this task from the waterfall's loading set once the load ends, fails or
     * times out.
     */
    private WaterfallAdLoader waterfall;
    /**
     * Only its getCount() is read, and that value is passed to session.attach when a response
     * arrives.
     */
    private AdSourceQueue loadListener;
    /**
     * Receives every load, show, click, reward, close and failure callback; when it is null,
     * outcomes are still logged and reported.
     */
    private AdDisplayOptions resultListener;

    private Handler handler;
    /**
     * Stays zero until a timeout is armed, and elapsedMillis reports 0 while it is zero.
     */
    private long startTimeMillis;
    private long delayMillis;
    private int offerType;
    String placementId;
    AdState adType;
    /**
     * Set by run() when the timeout fires; onFailure then skips the listener so it is not
     * signalled twice, while handleResponse still delivers the session.
     */
    private boolean timedOut = false;
    /**
     * Null until startLoad runs, so the report methods that dereference it must only be reached
     * after loading has begun.
     */
    AdTimerSession session;
    AdRequestConfig adContext;
    AdOffer adOffer;

    public final AdRequestConfig getAdContext() {
        return adContext;
    }

    public final AdState getAdType() {
        return adType;
    }

    /**
     * Returns null when there is no session or no ad data yet, and that null goes into the
     * reports.
     */
    private Object getSessionData() {
        return session == null || session.getAdData() == null ? null : session.getAdData().sessionData;
    }

    public final AbstractAdTask setWaterfall(WaterfallAdLoader waterfall) {
        this.waterfall = waterfall;
        return this;
    }

    private void unregisterListener() {
        if (waterfall != null) {
            waterfall.removeLoadingAd(this);
        }
    }

    public final AbstractAdTask setResultListener(AdDisplayOptions resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * Example: start 1000 and now 1750 gives 750; with no armed timer the result is 0.
     */
    private long elapsedMillis() {
        long elapsed = 0;
        if (startTimeMillis != 0) {
            long now = System.currentTimeMillis();
            elapsed = now - startTimeMillis;
        }
        return elapsed;
    }

    public final AbstractAdTask setAdContext(AdRequestConfig adContext) {
        this.adContext = adContext;
        return this;
    }

    /**
     * The offer must be non-null; its type and ad type are cached here because log and the reports
     * read them on every call.
     */
    public final AbstractAdTask setAdOffer(AdOffer adOffer) {
        this.adOffer = adOffer;
        offerType = adOffer.getOfferType();
        adType = adOffer.getAdType();
        return this;
    }

    @Override
    public void run() {
        AdLog.logDebug(StringFog.decrypt("") + adType.getName());
        unregisterListener();
        timedOut = true;

        log(StringFog.decrypt("") + delayMillis);

        if (resultListener != null) {
            resultListener.onAdLoaded(null);
        }
        ReportFactory.buildTimedReport(adContext, placementId, adType, delayMillis).release();
    }

    /**
     * The request's own timeout wins when it is positive; otherwise the per-type ttl from the
     * settings is used. Example: a config timeout of 0 and a settings ttl of 8000 gives an 8000 ms
     * timer. If both are ≤ 0, no timer is armed and the load runs without a limit.
     */
    private void scheduleTimeout() {

        long ttl = adContext.getTimeoutMillis();
        if (ttl <= 0) {
            ttl = getSettings().getTtl(adType);
        }
        delayMillis = ttl;
        if (delayMillis > 0) {
            log(StringFog.decrypt("") + delayMillis);
            timedOut = false;
            startTimeMillis = System.currentTimeMillis();
            // The handler is bound to the main looper, so run() executes on the main thread
            // whichever thread armed it.
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this, delayMillis);
        } else {
            log(StringFog.decrypt(""));
        }
        // Queued after the timer is armed, so the timeout already covers the whole doLoad call.
        ThreadUtil.runOnUiThread(this::startLoad);
    }

    /**
     * prepare always runs before the supplied step, which lets subclasses set up state that
     * scheduleTimeout and doLoad depend on.
     */
    private void prepareAndRun(Runnable runnable) {
        prepare();
        if (runnable != null) {
            runnable.run();
        }
    }

    protected void runAsync(Runnable runnable) {
        ThreadUtil.runOnUiThread(() -> prepareAndRun(runnable));
    }

    /**
     * Removes the pending run() callback; does nothing when no timer was armed because handler
     * stays null.
     */
    private void cancelTimeout() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    /**
     * Prefers the explicit activity and falls back to the context only when that context is itself
     * an Activity; otherwise it returns null.
     */
    public final Activity getActivity() {
        Activity activity;
        if (adContext.getActivity() != null) {
            activity = adContext.getActivity();
        } else {
            Context context = adContext.getContext();
            activity = context instanceof Activity ? (Activity) context : null;
        }
        return activity;
    }

    /**
     * Uses session.markAndGetDelay, so it must follow startLoad; the delay is measured from the
     * session's previous mark.
     */
    public final void reportRequest() {
        long delay = session.markAndGetDelay();
        ReportFactory.buildTrackedExtendedReport(adContext, adType, placementId, getSessionData(), delay, getRequestKey(), getSessionId(), getExtraParams(), getRequestTag()).release();
    }

    protected abstract boolean canLoad();

    /**
     * Subclass hook; the empty default is passed through unchanged into every report that carries
     * it.
     */
    protected String getRequestKey() {
        return "";
    }

    protected String getSessionId() {
        return "";
    }

    protected String getExtraParams() {
        return "";
    }

    protected String getRequestTag() {
        return "";
    }

    /**
     * An empty or null placement ID is logged and rejects the request.
     */
    protected boolean hasPlacementId() {
        boolean hasId = true;
        if (TextUtils.isEmpty(placementId)) {
            log(StringFog.decrypt(""));
            hasId = false;
        }
        return hasId;
    }

    /**
     * The placement ID is copied from the offer before any check runs, so hasPlacementId sees the
     * current offer's value.
     */
    public final void startRequest() {
        placementId = adOffer.getPlacementId();
        log(StringFog.decrypt(""));

        // Both rejection branches remove the task from the waterfall and signal a null load,
        // without arming a timer or creating a session.
        if (!canLoad()) {
            unregisterListener();
            if (resultListener != null) {
                resultListener.onAdLoaded(null);
            }
        } else if (!hasPlacementId()) {
            unregisterListener();
            if (resultListener != null) {
                resultListener.onAdLoaded(null);
            }
        } else {
            runAsync(() -> scheduleTimeout());
        }
    }

    /**
     * Falls back to a new default AdCallback, so getTtl in scheduleTimeout always has an object to
     * query.
     */
    protected final AdCallback getSettings() {
        AdCallback settings = adContext.getCallback();
        return settings != null ? settings : new AdCallback();
    }

    protected abstract void doLoad();

    @Override
    public void release() {
        // Release work is delegated to AdReleaser, which receives this task.
        AdReleaser.release(this);
    }

    protected void setListener() {
    }

    protected void onRelease() {
    }

    protected abstract void prepare();

    /**
     * Calls markAndGetDelay, which also moves the session mark forward, so the next marked report
     * measures from this show.
     */
    final void reportShown() {
        log(StringFog.decrypt(""));

        long delay = session.markAndGetDelay();
        ReportFactory.buildExtendedReport(adContext, adType, placementId, getSessionData(), delay, getRequestKey(), getSessionId(), getExtraParams(), getRequestTag(), getExtraData()).release();
        if (resultListener != null) {
            resultListener.onAdShown(session);
        }
    }

    protected String getExtraData() {
        return "";
    }

    /**
     * The delay is measured since the last view rather than from the session mark, and the mark is
     * left untouched.
     */
    final void reportClicked() {
        log(StringFog.decrypt(""));

        long delay = session.getElapsedSinceLastView();
        ReportFactory.buildTrackedReport(adContext, adType, placementId, getSessionData(), delay, getRequestKey(), getSessionId(), getExtraParams(), getRequestTag()).release();

        if (resultListener != null) {
            resultListener.onAdClicked(session);
        }
    }

    /**
     * Uses the activity as the context only when no context was supplied.
     */
    public final Context getContext() {
        Context context = adContext.getContext();
        return context == null && adContext.getActivity() != null ? adContext.getActivity() : context;
    }

    /**
     * Carries the elapsed time since the timeout was armed, or 0 when no timer was armed.
     */
    private void reportEvent(String timedOutMessage) {

        long elapsed = elapsedMillis();
        ReportFactory.buildSimpleTimedReport(adContext, adType, placementId, elapsed, timedOutMessage).release();
    }

    public final AbstractAdTask setLoadListener(AdSourceQueue loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    /**
     * Every line is prefixed with the request's priority, unit ID, retry count, offer type, ad
     * type name and placement ID.
     */
    @SuppressLint("DefaultLocale")
    protected final void log(String message) {
        String logLine = String.format(
                StringFog.decrypt(""),
                adContext == null ? 0 : adContext.getPriority(),
                adContext.getUnitId(),
                adContext.getRetryCount(),
                offerType,
                adType.getName(),
                placementId,
                message
        );
        AdTimerSession.AdTimings.logWarn(logLine);
    }

    /**
     * Called by subclasses when an ad arrives. It removes the task from the waterfall, reports,
     * fills in a missing duration, attaches the response to the session and then notifies the
     * listener.
     */
    final void handleResponse(AdData response) {
        AdLog.logError(StringFog.decrypt("") + adType.getName() + StringFog.decrypt("") + adOffer.getOfferId());
        unregisterListener();

        long delay = elapsedMillis();
        ReportFactory.buildKeyedReport(adContext, adType, placementId, getSessionData(), delay, getRequestKey(), getSessionId()).release();

        // A non-positive duration takes the request's cache duration. Example: a duration of 0
        // with a cache duration of 3600 becomes 3600.
        if (response.duration <= 0) {
            response.duration = adContext.getCacheDuration();
        }
        session.attach(adOffer, response, loadListener.getCount());

        // Cancels the pending timer; if it already fired, the late arrival is only logged and
        // still delivered.
        if (!timedOut) {
            cancelTimeout();
        } else {
            log(StringFog.decrypt(""));
        }
        // An exception thrown by the listener is turned into onFailure, so a failing callback is
        // reported as a load failure.
        try {
            log(StringFog.decrypt("") + session.getAdState());
            if (resultListener != null) {
                resultListener.onAdLoaded(session);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.getMessage());
        }
    }

    /**
     * Sends the report, marks the session finished when one exists and passes the listener a
     * ResultCode derived from the message.
     */
    protected final void reportError(String message) {
        Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + message);
        long elapsed = elapsedMillis();
        getRequestKey();
        getSessionId();
        ReportFactory.sendReport(adContext, adType, placementId, elapsed, message);

        if (session != null) {
            session.markFinished();
        }
        if (resultListener != null) {
            resultListener.onAdDisplayFailed(session, ResultCode.fromMessage(message));
        }
    }

    /**
     * The listener gets the live session before it is destroyed; any exception from destroy is
     * printed and swallowed.
     */
    final void reportClosed() {
        log(StringFog.decrypt(""));

        long elapsed = session.getElapsedMillis();

        ReportFactory.buildReport(adContext, adType, placementId, getSessionData(), elapsed, getRequestKey(), getSessionId(), getExtraParams(), getRequestTag()).release();

        if (resultListener != null) {
            resultListener.onAdClosed(session);
        }
        try {
            if (session != null) {
                session.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleanup and reporting always happen; only the listener callback is skipped when the timeout
     * already signalled a failed load.
     */
    final void onFailure(String message) {
        AdLog.logDebug(StringFog.decrypt("") + adType.getName());
        unregisterListener();
        log(StringFog.decrypt("") + message);
        reportEvent(message);
        cancelTimeout();
        if (timedOut) {
            return;
        }
        if (resultListener != null) {
            resultListener.onAdLoaded(null);
        }
    }

    /**
     * Each call replaces the session, so any earlier session's timing is lost.
     */
    void startLoad() {
        session = new AdTimerSession(this);
        log(StringFog.decrypt(""));

        ReportFactory.buildBasicReport(adContext, adType, placementId).release();

        doLoad();
    }

    /**
     * The delay is measured since the click, and the reward object is handed to the listener
     * unchanged.
     */
    final void reportRewarded(AdError reward) {

        log(StringFog.decrypt(""));

        long delay = session.getElapsedSinceClick();
        ReportFactory.buildTrackedTimedReport(adContext, adType, placementId, delay, getRequestKey(), getSessionId(), getExtraParams(), getRequestTag()).release();

        if (resultListener != null) {
            resultListener.onUserRewarded(session, reward);
        }
    }
}
