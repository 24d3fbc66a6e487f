package com.fenreria.sdk;

/**
 * One step of a countdown host's refresh loop, run on the host's scheduler.
 */
abstract class CountdownTask implements Runnable {

    final CountdownHost host;

    CountdownTask(CountdownHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        execute();
    }

    public abstract void execute();
}
