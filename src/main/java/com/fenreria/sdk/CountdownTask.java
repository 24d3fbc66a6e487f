/*
 * Base Runnable bound to a CountdownHost; its final run only delegates to execute, which
 * subclasses supply.
 */
package com.fenreria.sdk;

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
