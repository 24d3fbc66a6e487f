// Stand-in for Glide's shrunk name of its LruCache (get, put, eviction hook); hands on to Glide's LruCache.
package com.bumptech.glide.util;

public class d1u6ZgsW<T, Y> extends LruCache<T, Y> {
    public d1u6ZgsW(long size) {
        super(size);
    }

    public Y yA_5(T key) {
        return get(key);
    }

    public Y yA(T key, Y item) {
        return put(key, item);
    }

    protected void yA_6(T key, Y item) {
        // Do nothing.
    }

    @Override
    protected void onItemEvicted(T key, Y item) {
        yA_6(key, item);
    }
}
