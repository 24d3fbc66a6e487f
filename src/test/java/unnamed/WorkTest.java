/*
 * Checks the code that runs work later or on other threads. DelayedHandler holds actions by id on
 * a looper of its own, and the test advances that looper's clock to see when they run. The RxJava
 * schedulers are identified by the names of the threads they run on. PayloadDispatcher queues its
 * work on a TaskDispatcher, and the test waits for that queue to drain before reading the payload.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Scheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parts that run work later or elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    @Test
    public void delayedHandlerRunsOnlyTheLastActionOfAnIdAfterItsDelay() {
        DelayedHandler handler = DelayedHandler.create();
        List<String> ran = new ArrayList<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        handler.scheduleAction(1, () -> {
            ran.add("first");
            thread.set(Thread.currentThread());
        });
        // Cancelling id 2 drops its action before it runs.
        handler.scheduleAction(2, () -> ran.add("cancelled"));
        handler.cancelPending(2);
        handler.scheduleAction(3, () -> ran.add("replaced"));
        // A second action under id 3 takes the place of the first, so only "replacement" runs.
        handler.scheduleAction(3, () -> ran.add("replacement"));
        shadowOf(handler.getLooper()).idleFor(Duration.ofMillis(9999));
        // 9999 ms is one short of the delay, so nothing has run yet.
        assertTrue(ran.isEmpty());
        shadowOf(handler.getLooper()).idleFor(Duration.ofMillis(1));
        // At 10,000 ms both remaining actions run in the order they were scheduled.
        assertEquals(List.of("first", "replacement"), ran);
        // Actions run on the handler's own looper thread, not the main one.
        assertNotSame(Looper.getMainLooper().getThread(), thread.get());
        // Quitting stops the handler's looper once the test is done with it.
        handler.getLooper().quit();
    }

    private static String threadOf(Scheduler scheduler) throws InterruptedException {
        AtomicReference<String> name = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        scheduler.scheduleDirect(() -> {
            name.set(Thread.currentThread().getName());
            done.countDown();
        });
        // Waits at most five seconds, so a scheduler that never runs the task fails the test
        // instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return name.get();
    }

    @Test
    public void schedulersRunWork() throws Exception {
        // Each prefix is the thread-name prefix that RxJava gives the matching standard scheduler.
        assertTrue(threadOf(Schedulers.single()).startsWith("RxSingleScheduler"));
        assertTrue(threadOf(Schedulers.computation()).startsWith("RxComputationThreadPool"));
        assertTrue(threadOf(Schedulers.io()).startsWith("RxCachedThreadScheduler"));
        List<Runnable> handed = new ArrayList<>();
        // A scheduler built from an executor hands each task to that executor, and here the
        // executor runs it at once.
        Schedulers.from(task -> {
            handed.add(task);
            task.run();
        }).scheduleDirect(() -> { });
        // The work reached the executor exactly once.
        assertEquals(1, handed.size());
    }

    private static void flush(TaskDispatcher dispatcher) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Tasks are expected to run in order, so when this latch task runs, every task queued
        // before it has finished.
        dispatcher.submit(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void payloadDispatcherRunsQueuedTasksInOrder() throws Exception {
        TaskDispatcher tasks = new TaskDispatcher();
        PayloadDispatcher dispatcher = new PayloadDispatcher(tasks);
        JSONObject full = new JSONObject().put("state", "full");
        JSONObject update = new JSONObject().put("state", "update");
        dispatcher.enqueueRequest(full, new HashSet<>(), 1L);
        dispatcher.enqueueSend(update, new HashSet<>(), 2L);
        flush(tasks);
        // The request and then the send were both run, and the payload afterwards is the update.
        assertEquals(update, dispatcher.getPayload());
        dispatcher.enqueueSend(update, new HashSet<>(), 3L);
        dispatcher.sendPending();
        flush(tasks);
        // After sendPending has run, no payload is left.
        assertNull(dispatcher.getPayload());
    }
}
