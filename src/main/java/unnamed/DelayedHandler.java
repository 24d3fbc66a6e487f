/*
 * Runs queued actions on its own background looper after a fixed 10-second delay, keeping at most
 * one pending action per message code. Scheduling again with the same code replaces the earlier
 * action, and cancelPending drops it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

class DelayedHandler extends Handler {
    interface Action {
        void execute();
    }

    private DelayedHandler(Looper looper) {
        super(looper);
    }

    static DelayedHandler create() {
        // Each call starts a new thread, so every handler gets its own looper.
        HandlerThread handlerThread = new HandlerThread(HandlerThread.class.getSimpleName(), 1);
        handlerThread.start();
        return new DelayedHandler(handlerThread.getLooper());
    }

    private void postDelayedAction(int what, long delayMillis, Action action) {
        cancelPending(what);
        Message message = obtainMessage(what);
        message.obj = action;
        sendMessageDelayed(message, delayMillis);
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message != null) {
            Object object = message.obj;
            // Messages whose obj is not an Action are ignored.
            if (object instanceof Action) {
                ((Action) object).execute();
            }
        }
    }

    void cancelPending(int what) {
        removeMessages(what);
    }

    void scheduleAction(int what, Action action) {
        postDelayedAction(what, 10000L, action);
    }
}
