/*
 * Static helpers that hand tasks to BackgroundExecutor.
 */
package unnamed;

import android.os.Looper;

public final class ThreadUtil {

    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once, synchronously, before this returns. From any
        // other thread it goes to BackgroundExecutor.post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            BackgroundExecutor.post(task);
        }
    }

    public static void execute(Runnable task) {
        BackgroundExecutor.execute(task);
    }

    public static void post(Runnable task) {
        BackgroundExecutor.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        BackgroundExecutor.postDelayed(task, delayMillis);
    }
}
