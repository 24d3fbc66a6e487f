/*
 * Schedules refresh messages on a Handler. resume posts one delayed REFRESH message, but only
 * while running and with a positive interval. reset removes any pending REFRESH messages, and
 * restart removes them before posting again.
 */
package unnamed;

import android.os.Handler;

public final class LoadController {
    static final int REFRESH = 1;
    private final Handler handler;
    private long intervalMillis;
    private boolean running;

    LoadController(Handler handler) {
        this.handler = handler;
    }

    // the interval is given in seconds
    void setInterval(long seconds) {
        // Seconds are converted to milliseconds, so 30 becomes 30000. Zero or a negative value
        // stops resume from posting.
        intervalMillis = seconds * 1000L;
    }

    void start() {
        // running is set before resume because resume checks it.
        running = true;
        resume();
    }

    void stop() {
        running = false;
        reset();
    }

    boolean isRunning() {
        return running;
    }

    void reset() {
        handler.removeMessages(REFRESH);
    }

    void resume() {
        if (running && intervalMillis > 0) {
            handler.sendEmptyMessageDelayed(REFRESH, intervalMillis);
        }
    }

    void restart() {
        reset();
        resume();
    }

    // no refresh while the ad is on screen
    void pauseFor(AdTimerSession session) {
        reset();
    }
}
