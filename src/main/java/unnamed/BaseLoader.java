/*
 * Base for loaders that try to fill a cache and, on failure, retry later on the main thread;
 * subclasses supply the fill step and the retry delay, and loaded items go on to the
 * LoaderRequest.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public abstract class BaseLoader {
    protected boolean loading;
    protected boolean available = true;
    private final LoaderRequest request;
    private final CacheStore cacheStore;
    /**
     * Bound to the main looper, so retries run on the main thread whatever thread first called
     * load.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    BaseLoader(Context context, LoaderRequest request) {
        this.request = request;
        this.cacheStore = new CacheStore(context);
    }

    /**
     * A negative delay stops retrying after a failed fill.
     */
    public abstract long getRetryDelay();

    public abstract boolean fillCache();

    public void load() {
        if (!fillCache()) {
            long delay = getRetryDelay();
            if (delay >= 0) {
                // Reposting load itself keeps a failing loader retrying at each returned delay
                // until fillCache succeeds or the delay turns negative.
                handler.postDelayed(this::load, delay);
            }
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isLoading() {
        return loading;
    }

    public LoaderConfig getLoaderConfig() {
        return request.getConfig();
    }

    public CacheStore getCacheStore() {
        return cacheStore;
    }

    protected void onItemsLoaded(List items) {
        request.onItemsLoaded(items);
    }
}
