// Stand-in for a renamed RxJava scheduler (N6t2): hands its work on to RxJava's SingleScheduler, the shared single scheduler.
package io.reactivex.internal.schedulers;

import io.reactivex.Scheduler;

public final class N6t2 extends Scheduler {

    private final Scheduler scheduler = new SingleScheduler();

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
