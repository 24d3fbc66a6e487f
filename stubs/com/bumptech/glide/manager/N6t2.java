// Stand-in for Glide's shrunk name of its LifecycleListener (onStart/onStop/onDestroy); it is Glide's LifecycleListener.
package com.bumptech.glide.manager;

public interface N6t2 extends LifecycleListener {
}
