// Stand-in for a renamed RxJava scheduler (C05C9): hands its work on to RxJava's IoScheduler, the shared io scheduler.
package io.reactivex.internal.schedulers;

import io.reactivex.Scheduler;

public final class C05C9 extends Scheduler {

    private final Scheduler scheduler = new IoScheduler();

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
