/*
 * Holds the process-wide RxJava single, computation and io schedulers and hands them out through
 * SchedulerHooks. Each scheduler lives in its own holder class, so it is built only when a
 * supplier's call() first touches that holder. The static block passes each supplier to a
 * SchedulerHooks init method and keeps the results. Every accessor then passes the stored
 * scheduler through the matching SchedulerHooks on-hook on each call, while from() wraps any
 * executor.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

final public class Schedulers {
    static final Scheduler singleScheduler;
    static final Scheduler computationScheduler;
    static final Scheduler ioScheduler;

    /**
     * Returning a holder's field defers creating the scheduler until call() runs, by the JVM's
     * class initialization rules.
     */
    static final class SingleSupplier implements Callable<Scheduler> {
        SingleSupplier() {
        }

        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

    static final class NewThreadSupplier implements Callable<Scheduler> {
        NewThreadSupplier() {
        }

        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    static final class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }

    static final class IoSupplier implements Callable<Scheduler> {
        IoSupplier() {
        }

        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    static final class ComputationSupplier implements Callable<Scheduler> {
        ComputationSupplier() {
        }

        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    static final class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

    static {
        singleScheduler = SchedulerHooks.initSingle(new SingleSupplier());
        computationScheduler = SchedulerHooks.initIo(new ComputationSupplier());
        ioScheduler = SchedulerHooks.initComputation(new IoSupplier());
        // Only touches the trampoline singleton; its result is not kept.
        TrampolineScheduler.instance();
        // The new-thread scheduler is handed to SchedulerHooks but not stored here.
        SchedulerHooks.initNewThread(new NewThreadSupplier());
    }

    public static Scheduler single() {
        return SchedulerHooks.onSingle(singleScheduler);
    }

    public static Scheduler computation() {
        return SchedulerHooks.onComputation(computationScheduler);
    }

    public static Scheduler io() {
        return SchedulerHooks.onIo(ioScheduler);
    }

    public static Scheduler from(Executor executor) {
        // Builds a new ExecutorScheduler on each call; false selects non-interruptible workers.
        return new ExecutorScheduler(executor, false);
    }
}
