/*
 * Calls onTick on each registered active Tickable at a fixed interval on its own background
 * thread. A single runnable posts itself again after each pass while the scheduler is not paused.
 * Adding a tickable starts the loop if it is paused, and stop ends the loop without removing
 * tickables.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TickScheduler {
    private Handler handler;
    private boolean paused = true;
    /**
     * 33 ms gives about 30 ticks per second.
     */
    private long intervalMillis = 33L;
    private Set<Tickable> tickables = new CopyOnWriteArraySet<>();

    public interface Tickable {
        boolean isActive();

        void onTick();
    }

    public TickScheduler() {
        this(TickScheduler.class.getCanonicalName());
    }

    public TickScheduler(String threadName) {
        HandlerThread handlerThread = new HandlerThread(threadName, 1);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public void start() {
        if (this.paused) {
            this.paused = false;
            this.handler.post(this.tickRunnable);
        }
    }

    public void stop() {
        // Removing the queued runnable and setting paused both matter: a pass already running
        // checks paused and will not post again.
        this.handler.removeCallbacks(this.tickRunnable);
        if (!this.paused) {
            this.paused = true;
        }
    }

    private final Runnable tickRunnable = new Runnable() {

        public void run() {
            if (!TickScheduler.this.paused) {
                TickScheduler.this.tickAll();
                TickScheduler.this.handler.postDelayed(TickScheduler.this.tickRunnable, TickScheduler.this.intervalMillis);
            }
        }
    };

    protected void tickAll() {
        if (this.tickables != null && this.tickables.size() != 0) {
            // A throwing tickable ends the current pass for the ones after it, but the runnable
            // still posts again. The copy-on-write set lets tickables be added during a pass; they
            // join from the next one.
            try {
                for (Tickable tickable : this.tickables) {
                    if (tickable != null && tickable.isActive()) {
                        tickable.onTick();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFrameRate(int fps) {
        if (fps < 1) {
            fps = 30;
        }
        // Integer division: 30 fps gives 33 ms, 60 gives 16, and anything below 1 falls back to
        // 30; the new interval applies from the next post.
        this.intervalMillis = 1000 / fps;
    }

    public void addTickable(Tickable tickable) {
        if (tickable == null) {
            return;
        }
        this.tickables.add(tickable);
        if (this.tickables.size() > 0 && this.paused) {
            start();
        }
    }
}
