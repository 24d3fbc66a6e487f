/*
 * Loader that serves items from cache bucket 1 and tops them up from bucket 0. fillCache needs the
 * loader to be available and idle and bucket 1 to be non-empty. saveCache writes only to bucket 1.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

class SplashAdLoader extends BaseLoader {

    SplashAdLoader(Context context, LoaderRequest request) {
        super(context, request);
    }

    @Override
    public long getRetryDelay() {
        // Retries after 5000 ms while bucket 1 holds anything, otherwise returns -1.
        return getCacheLimit() > 0 ? 5000L : -1L;
    }

    @Override
    public boolean fillCache() {
        if (!isAvailable()) {
            return false;
        }

        if (isLoading()) {
            return false;
        }

        LoaderConfig loaderConfig = getLoaderConfig();
        CacheStore cacheStore = getCacheStore();
        int limit = loaderConfig.getLimit();

        List list = cacheStore.take(1, limit);
        // An empty bucket 1 ends the fill even if bucket 0 has items.
        if (list.size() == 0) {
            loading = false;
            return false;
        }

        // 不足时用类型 0 的缓存补齐
        if (list.size() < limit) {
            // Example: with limit 3 and one item from bucket 1, up to two more come from bucket 0.
            list.addAll(cacheStore.take(0, limit - list.size()));
        }

        available = true;
        onItemsLoaded(list);
        return true;
    }

    int getCacheLimit() {
        return getCacheStore().count(1);
    }


    void saveCache(JSONObject json) {
        getCacheStore().put(1, json);
    }
}
