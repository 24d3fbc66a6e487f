// Stand-in for the Unity Ads SCAR adapter's dispatch group: it counts the tasks entered and runs the action it was
// given once all have left.
package com.unity3d.scar.adapter.common;

public class DispatchGroup {
    private int count;
    private Runnable action;

    public synchronized void enter() {
        count++;
    }

    public void leave() {
        Runnable ready;
        synchronized (this) {
            count--;
            ready = takeIfDone();
        }
        if (ready != null) ready.run();
    }

    public void notify(Runnable action) {
        Runnable ready;
        synchronized (this) {
            this.action = action;
            ready = takeIfDone();
        }
        if (ready != null) ready.run();
    }

    private Runnable takeIfDone() {
        if (count > 0 || action == null) return null;
        Runnable ready = action;
        action = null;
        return ready;
    }
}
