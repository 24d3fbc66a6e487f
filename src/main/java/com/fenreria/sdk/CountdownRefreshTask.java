/*
 * Refreshes a countdown by scheduling itself again on the host's scheduler, using the delay the
 * host's time provider gives for the current item. A delay of zero or more records the next
 * refresh time and reschedules. A negative delay stops the host. Either way, a visible host then
 * gets message -1 to redraw the countdown.
 */
package com.fenreria.sdk;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Task that reschedules itself for the next countdown refresh.
 */
class CountdownRefreshTask extends CountdownTask {
    CountdownRefreshTask(CountdownHost host) {
        super(host);
    }

    @Override
    public void execute() {
        long delay = host.timeProvider.getDelay(host.item);
        if (delay >= 0) {
            // Uses SystemClock.uptimeMillis because Handler.sendEmptyMessageAtTime below measures
            // time on that same clock.
            host.nextRefreshTime = SystemClock.uptimeMillis() + delay;
            // The task is only queued again while the host is visible, running and not paused;
            // otherwise just nextRefreshTime is updated.
            if (host.isVisible() && host.running && !host.paused) {
                // Removing first keeps at most one queued copy of this task on the scheduler.
                host.scheduler.remove(this);
                host.future = host.scheduler.schedule(this, delay, TimeUnit.MILLISECONDS);
            }
            if (!host.pendingItems.isEmpty()) {
                int timestampSize = host.timeProvider.getCount();
                // The host's message fires at nextRefreshTime only when items are pending and the
                // current index is the last one the time provider counts; for example, with a
                // count of 3 that means index 2.
                if (host.getCurrentIndex() == timestampSize - 1) {
                    host.handler.sendEmptyMessageAtTime(
                            host.getMessageId(), host.nextRefreshTime);
                }
            }
        } else {
            // Long.MIN_VALUE marks that there is no next refresh.
            host.nextRefreshTime = Long.MIN_VALUE;
            host.running = false;
        }
        if (host.isVisible() && !host.handler.hasMessages(-1)) {
            // Send a message here to do the counting down immediately.
            host.handler.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
