/*
 * Holds the shared state of one countdown. It keeps the TimeProvider that renders each item and
 * gives its delay, plus the scheduler and Handler that run the countdown. Volatile running, paused
 * and visible flags and nextRefreshTime, which starts at Long.MIN_VALUE, let other threads read
 * the state. future holds the scheduled task.
 */
package com.fenreria.sdk;

import android.os.Handler;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

class CountdownHost {

    final TimeProvider timeProvider;
    final Object item;
    final ScheduledThreadPoolExecutor scheduler;
    final Handler handler;
    /**
     * A ConcurrentLinkedQueue, so items can be added and drained from different threads without
     * locking.
     */
    final Collection<Object> pendingItems = new ConcurrentLinkedQueue<>();
    volatile long nextRefreshTime = Long.MIN_VALUE;
    volatile boolean running = true;
    volatile boolean paused;
    volatile boolean visible = true;
    ScheduledFuture<?> future;

    CountdownHost(TimeProvider timeProvider, Object item, ScheduledThreadPoolExecutor scheduler, Handler handler) {
        this.timeProvider = timeProvider;
        this.item = item;
        this.scheduler = scheduler;
        this.handler = handler;
    }

    boolean isVisible() {
        return visible;
    }

    int getCurrentIndex() {
        return timeProvider.getCurrentIndex();
    }

    int getMessageId() {
        return timeProvider.getRound();
    }

    /**
     * Source of a countdown's frames; getDelay both draws the next item and says how long it
     * lasts.
     */
    interface TimeProvider {
        /**
         * Renders the next item into item; gives how long it stays in ms, or < 0 when the countdown is over.
         */
        long getDelay(Object item);

        int getCount();

        int getCurrentIndex();

        int getRound();
    }
}
