// Stand-in for Glide's shrunk name of its Util helpers (queue creation); hands on to Glide's Util.
package com.bumptech.glide.util;

import java.util.Queue;

public final class s2 {
    private s2() {
    }

    public static <T> Queue<T> yA(int size) {
        return Util.createQueue(size);
    }
}
