/*
 * Runs single steps of a CountdownRefreshTask against a CountdownHost built from a recording
 * TimeProvider, a one-thread scheduler and a main-looper Handler. A step asks the provider for the
 * current item's delay, stores the next refresh time on the host, schedules itself again and posts
 * messages to the handler. A negative delay instead stops the host.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownRefreshTaskTest {

    @Test
    public void stepRendersReschedulesAndPostsTheRefresh() {
        List<Object> rendered = new ArrayList<>();
        // A one-element array lets the anonymous provider read a delay that the test changes
        // between runs.
        long[] delay = {1000};
        CountdownHost.TimeProvider provider = new CountdownHost.TimeProvider() {
            public long getDelay(Object item) { rendered.add(item); return delay[0]; }
            public int getCount() { return 3; }
            public int getCurrentIndex() { return 2; }
            public int getRound() { return 5; }
        };
        ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
        Handler handler = new Handler(Looper.getMainLooper());
        CountdownHost host = new CountdownHost(provider, "item", scheduler, handler);
        host.pendingItems.add("listener");
        CountdownRefreshTask task = new CountdownRefreshTask(host);

        task.run();
        assertEquals(List.of("item"), rendered);
        // With delay 1000 the next refresh time is uptime plus 1000. Robolectric's clock does not
        // advance on its own, so the sum matches exactly.
        assertEquals(SystemClock.uptimeMillis() + 1000, host.nextRefreshTime);
        long scheduledIn = host.future.getDelay(TimeUnit.MILLISECONDS);
        assertTrue(scheduledIn > 0 && scheduledIn <= 1000);
        // The handler holds a message with what -1 and one with what 5, the value getRound
        // returns.
        assertTrue(handler.hasMessages(-1));
        assertTrue(handler.hasMessages(5));

        delay[0] = -1;
        // The repeat scheduled by the first run is removed, so only the direct call below runs.
        // With delay -1, that call stops the host and resets its next refresh time to
        // Long.MIN_VALUE.
        scheduler.remove(task);
        task.run();
        assertFalse(host.running);
        assertEquals(Long.MIN_VALUE, host.nextRefreshTime);
        scheduler.shutdownNow();
    }
}
