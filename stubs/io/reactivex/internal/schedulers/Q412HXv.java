// Stand-in for a renamed RxJava scheduler (Q412HXv): hands its work on to RxJava's NewThreadScheduler, the shared new-thread scheduler.
package io.reactivex.internal.schedulers;

import io.reactivex.Scheduler;

public final class Q412HXv extends Scheduler {

    private final Scheduler scheduler = new NewThreadScheduler();

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
