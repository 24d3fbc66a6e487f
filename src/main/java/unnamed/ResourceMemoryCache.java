/*
 * Glide memory cache built on LruCache. Entry sizes come from each Resource's own getSize, and a
 * registered listener is told about each evicted resource.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public class ResourceMemoryCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    private MemoryCache.ResourceRemovedListener listener;

    public ResourceMemoryCache(long size) {
        super(size);
    }

    @Override
    protected void onItemEvicted(@NonNull Key key, @Nullable Resource<?> item) {
        // Evictions before a listener is set, and null items, are not reported.
        if (listener != null && item != null) {
            listener.onResourceRemoved(item);
        }
    }

    @Override
    public void setResourceRemovedListener(@NonNull MemoryCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getSize(@Nullable Resource<?> item) {
        if (item == null) {
            // A null item falls back to LruCache's default size.
            return super.getSize(null);
        } else {
            return item.getSize();
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        // Clear everything at high trim levels, halve the cache at lower ones
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            // Levels from TRIM_MEMORY_BACKGROUND (40) upward, which includes UI hidden states
            // beyond that, clear the cache. UI_HIDDEN (20) and RUNNING_CRITICAL (15) halve it.
            // RUNNING_MODERATE (5) and RUNNING_LOW (10) leave it unchanged.
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            // Integer halving of the maximum size, e.g. 100 MB becomes 50 MB, evicting least
            // recently used entries until the total fits.
            trimToSize(getMaxSize() / 2);
        }
    }
}
