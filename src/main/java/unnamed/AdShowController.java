/*
 * Runs the showing of one queued ad session in a host slot. tryShowNext peeks at the slot's queue.
 * When the queue is empty it ends the attempt through finishWith with a result code. Otherwise it
 * sets started and hands the session to prepareTask, which checks that the host is active, allowed
 * to show and attached before showTask renders the session, records the display and removes it
 * from the queue. Failures go through failWith and finishWith, which load the next ad and notify
 * the host, and onTaskReady re-enters prepareTask when a session arrives later.
 */
package unnamed;

import android.view.ViewGroup;

import com.mbridge.msdk.foundation.download.StringFog;

public class AdShowController {
    /**
     * Passed unchanged to render along with the container.
     */
    int mode;
    /**
     * Set by tryShowNext and cleared by showTask, failWith and reset, and by onError when auto
     * refresh is off. prepareTask shows a session only while this is true.
     */
    boolean started;
    boolean shown = false;
    AdSlot host;
    ViewGroup container;
    
    ShowTracker tracker;
    /**
     * Last session given to prepareTask; failWith puts this one back on the queue.
     */
    AdTimerSession currentTask;
    long shownAt = 0;
    /**
     * Set by onError during a started attempt when auto refresh is off, and cleared by
     * onHostAttached; prepareTask only logs it.
     */
    private boolean pendingClose;

    AdShowController(AdSlot host) {
        this.host = host;
        this.tracker = new ShowTracker(host);
    }

    /**
     * Reports the unit id, passes the session to the tracker and restarts the refresh timer from
     * the moment of display.
     */
    private void onTaskShown(AdTimerSession task) {
        ErrorReporter.report(new String[]{StringFog.decrypt("") + host.getUnitId()});
        tracker.onShown(task);
        host.config.refreshTimer.restart();
        shown = true;
        shownAt = System.currentTimeMillis();
    }

    private boolean prepareTask(AdTimerSession ad) {
        currentTask = ad;

        // A session arriving while no show is requested goes back on the queue and another load
        // starts, so a later tryShowNext can pick it up.
        if (started) {
            if (!host.isActive()) {
                failWith(ResultCode.fromMessage(StringFog.decrypt("")));
                return false;
            }

            if (!host.isShowAllowed()) {
                failWith(ResultCode.fromMessage(StringFog.decrypt("")));
                return false;
            }

            if (!host.isAttached()) {
                failWith(ResultCode.fromMessage(StringFog.decrypt("")));
                return false;
            }

            return showTask(ad);
        } else {
            if (pendingClose) {
                Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""));
            }
            host.getQueue().putBack(ad);
            host.loadNext();
            return false;
        }
    }

    /**
     * Returns true only when a queued session was displayed. With an empty queue every path calls
     * finishWith and returns false.
     */
    final boolean tryShowNext() {
        AdTimerSession ad = host.getQueue().peek();
        if (ad == null) {
            // A failure reading the display options is ignored, so the active and attached checks
            // still pick the result code.
            try {
                if (!host.getOptions().display.enabled) {
                    finishWith(ResultCode.fromMessage(StringFog.decrypt("")), true);
                    return false;
                }
            } catch (Exception e) {
                // options may be unavailable; fall through to the remaining checks
            }

            if (!host.isActive()) {
                finishWith(ResultCode.fromMessage(StringFog.decrypt("")), false);
                return false;
            }

            if (!host.isAttached()) {
                finishWith(ResultCode.fromMessage(StringFog.decrypt("")), false);
                return false;
            }

            // Host is active and attached but nothing is queued, so this case is recorded on the
            // tracker as a failure.
            finishWith(ResultCode.fromMessage(StringFog.decrypt("")), true);
            return false;
        }

        started = true;
        return prepareTask(ad);
    }

    final void onHostAttached(AdSlot slot) {
        pendingClose = false;
        // A positive frequency replaces the refresh timer interval; zero or a negative value keeps
        // the current one.
        if (slot.config != null && slot.config.settings != null) {
            int freq = slot.config.getFrequency();
            if (freq > 0) {
                host.config.refreshTimer.setInterval(freq);
            }
        }
        boolean canShow = this.host.isActive()
                && this.host.isShowAllowed()
                && this.host.isAttached();
        if (canShow) {
            // The tracker start time is stamped and its event sent only when the slot could show
            // right now.
            tracker.startTime = System.currentTimeMillis();
            AdEventReporter.sendAdBasic(tracker.event);
            Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""));
        } else {
            Logger2.warn(StringFog.decrypt(""), StringFog.decrypt(""));
        }
    }

    void onTaskReady(AdTimerSession ad) {
        ErrorReporter.report(new String[]{StringFog.decrypt("") + host.getUnitId()});
        prepareTask(ad);
    }

    private boolean showTask(AdTimerSession ad) {
        if (ad == null) {
            return false;
        }
        // Cleared before rendering, so a later onError does not treat this attempt as started and
        // a later onTaskReady requeues instead of showing.
        started = false;

        host.trace(StringFog.decrypt("") + ad.getAdState());
        host.setCurrent(ad);

        ad.render(container, mode);
        ad.getHostAdInfo().setLoader(host.getListener());

        // read through the base type's field
        BasePlacement placement = this.host;
        // Refresh is scheduled whether or not tryShow succeeds.
        if (placement.config.settings.autoRefresh) {
            placement.scheduleRefresh();
        }

        boolean displayed = ad.tryShow();
        if (displayed) {
            shown = true;
            shownAt = System.currentTimeMillis();
            onTaskShown(ad);
        }
        // Removed in both outcomes, so a session whose tryShow failed is not retried from the
        // queue.
        this.host.getQueue().remove(ad);
        return displayed;
    }

    /**
     * Only an error during a started attempt ends it. With auto refresh on, started stays set;
     * without it, the attempt stops and pendingClose is set. shown is cleared in every case.
     */
    public void onError(ResultCode error) {
        ErrorReporter.report(StringFog.decrypt("") + host.getUnitId() + StringFog.decrypt(""), "" + error.getCode(), StringFog.decrypt("") + error.getMessage());
        if (started) {
            if (!host.config.settings.autoRefresh) {
                started = false;
                pendingClose = true;
            }
            finishWith(error, true);
        }
        shown = false;
    }

    /**
     * Puts the current session back before finishing so it stays queued, then passes the error to
     * the callback of the slot registered under the same unit id.
     */
    private void failWith(ResultCode error) {
        started = false;
        host.getQueue().putBack(currentTask);
        finishWith(error, false);
        SdkManager.getInstance()
                .getSlot(host.getUnitId())
                .getCallback()
                .onFailure(error);
    }

    /**
     * reportFailure only decides whether the tracker records the error; loading the next ad and
     * notifying the host happen either way.
     */
    final void finishWith(ResultCode error, boolean reportFailure) {
        if (reportFailure) {
            tracker.onFailed(error);
        }
        host.loadNext();
        host.onFinished();
        shown = false;
    }

    public void reset() {
        started = false;
    }

    public void onStop() {
    }
}
