// Stand-in for a renamed RxJava scheduler (yA): hands its work on to RxJava's ComputationScheduler, the shared computation scheduler.
package io.reactivex.internal.schedulers;

import io.reactivex.Scheduler;

public final class yA extends Scheduler {

    private final Scheduler scheduler = new ComputationScheduler();

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
