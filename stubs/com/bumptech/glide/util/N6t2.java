// Stand-in for Glide's shrunk name of its argument checks (Preconditions); hands on to Glide's Preconditions.
package com.bumptech.glide.util;

public final class N6t2 {
    private N6t2() {
    }

    public static <T> T yA(T arg) {
        return Preconditions.checkNotNull(arg);
    }
}
