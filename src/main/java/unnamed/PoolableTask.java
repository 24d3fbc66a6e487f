/*
 * A pooled event request with four release paths that differ only in which EventFactory callback
 * fires. Each one resets an in-use request and notifies onRecycled, onCancelled, onReleased or
 * onFinished. It then returns the request to the factory's pool and flags it recycled.
 */
package unnamed;

public class PoolableTask extends EventBuilder<PoolableTask> {

    public PoolableTask(int code, String name) {
        super(code, name);
    }

    public static void recycleTask(PoolableTask request) {
        // The reset and callback happen only for a request still in use; the pool return and flag
        // below run in either case.
        if (request.isInUse()) {
            request.reset();
            EventFactory
                    .getInstance()
                    .onRecycled(request);
        }

        EventFactory.getInstance().recycle(request);
        request.setRecycled(true);
    }

    public static void cancelTask(PoolableTask request) {
        if (request.isInUse()) {
            request.reset();
            EventFactory
                    .getInstance()
                    .onCancelled(request);
        }

        EventFactory.getInstance().recycle(request);
        request.setRecycled(true);
    }

    public static void releaseTask(PoolableTask request) {
        if (request.isInUse()) {
            request.reset();
            EventFactory
                    .getInstance()
                    .onReleased(request);
        }

        EventFactory.getInstance().recycle(request);
        request.setRecycled(true);
    }

    /**
     * The instance form of the same steps, reporting through onFinished.
     */
    public void release() {
        if (isInUse()) {
            reset();
            EventFactory
                    .getInstance()
                    .onFinished(this);
        }

        EventFactory.getInstance().recycle(this);
        setRecycled(true);
    }
}
