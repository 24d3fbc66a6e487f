/*
 * Package-private wrappers over RxJavaPlugins' scheduler hooks. The init methods run when a shared
 * scheduler is created from a supplier. The on methods run each time an existing scheduler is
 * looked up. Each returns whatever the installed hook gives, or the default when no hook is set.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

final class SchedulerHooks {

    private SchedulerHooks() {
    }

    /**
     * RxJava throws NullPointerException for a null supplier, or for one that returns null.
     */
    static Scheduler initSingle(Callable<Scheduler> supplier) {
        return RxJavaPlugins.initSingleScheduler(supplier);
    }

    static Scheduler initComputation(Callable<Scheduler> supplier) {
        return RxJavaPlugins.initComputationScheduler(supplier);
    }

    static Scheduler initIo(Callable<Scheduler> supplier) {
        return RxJavaPlugins.initIoScheduler(supplier);
    }

    /** The hook of the fifth shared scheduler, RxJava's new-thread one. */
    static Scheduler initNewThread(Callable<Scheduler> supplier) {
        return RxJavaPlugins.initNewThreadScheduler(supplier);
    }

    /**
     * With no handler installed, the scheduler passed in comes back unchanged.
     */
    static Scheduler onSingle(Scheduler scheduler) {
        return RxJavaPlugins.onSingleScheduler(scheduler);
    }

    static Scheduler onComputation(Scheduler scheduler) {
        return RxJavaPlugins.onComputationScheduler(scheduler);
    }

    static Scheduler onIo(Scheduler scheduler) {
        return RxJavaPlugins.onIoScheduler(scheduler);
    }
}
