/*
 * Caches values by a model plus a width and height, backed by Glide's LruCache. Each lookup builds
 * a pooled Key from the three parts, queries the cache and returns the key to the pool at once.
 * put hands its key to the cache, and the key goes back to the pool when that entry is evicted.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.util.Queue;

public class ModelCache<A, B> {

    private final LruCache<Key<A>, B> cache;


    public ModelCache(long size) {
        cache = new LruCache<Key<A>, B>(size) {
            @Override
            protected void onItemEvicted(@NonNull Key<A> key, @Nullable B b) {
                // The cache has owned this key since put, so eviction is the point where it can be
                // reused.
                key.release();
            }
        };
    }

    @Nullable
    public B get(A a, int width, int height) {
        Key<A> key = Key.obtain(a, width, height);
        B element = cache.get(key);
        // The lookup key is not stored, so it is recycled right after the query.
        key.release();
        return element;
    }

    public void put(A a, int width, int height, B b) {
        Key<A> key = Key.obtain(a, width, height);
        // The key is not released here because the cache now holds it.
        cache.put(key, b);
    }

    @VisibleForTesting
    static final class Key<A> {
        /**
         * One pool is shared by every ModelCache instance; obtain and release synchronize on it.
         */
        private static final Queue<Key<?>> KEY_POOL = Util.createQueue(0);
        private int width;
        private int height;
        private A model;

        private Key() {
        }

        private void init(A a, int width, int height) {
            this.model = a;
            this.width = width;
            this.height = height;
        }

        static <A> Key<A> obtain(A a, int width, int height) {
            //noinspection unchecked
            Key<A> result;
            synchronized (KEY_POOL) {
                result = (Key<A>) KEY_POOL.poll();
            }
            // When the pool is empty, a fresh key is allocated.
            if (null == result) {
                result = new Key<>();
            }
            result.init(a, width, height);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof Key) {
                Key<?> other = (Key<?>) o;
                // All three parts must match, and order matters: (m, 100, 200) differs from (m,
                // 200, 100).
                return width == other.width && height == other.height
                        && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Height seeds the hash, then width, then the model: height 2, width 3 and model hash
            // 5 give (2*31+3)*31+5 = 2020.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }

        public void release() {
            synchronized (KEY_POOL) {
                KEY_POOL.offer(this);
            }
        }
    }
}
