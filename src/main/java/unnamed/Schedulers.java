package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.N6t2;
import io.reactivex.internal.schedulers.s2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

final public class Schedulers {
    static final Scheduler computationScheduler;
    static final Scheduler ioScheduler;
    static final Scheduler singleScheduler;

    static final class TrampolineSupplier implements Callable<Scheduler> {
        TrampolineSupplier() {
        }

        @Override
        public Scheduler call() throws Exception {
            return TrampolineHolder.scheduler;
        }
    }

    static final class TrampolineHolder {
        static final Scheduler scheduler = new N6t2();
    }

    static final class SingleSupplier implements Callable<Scheduler> {
        SingleSupplier() {
        }

        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class SingleHolder {
        static final Scheduler scheduler = new io.reactivex.internal.schedulers.Q412HXv();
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
        static final Scheduler scheduler = new io.reactivex.internal.schedulers.C05C9();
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
        static final Scheduler scheduler = new io.reactivex.internal.schedulers.yA();
    }

    static {
        computationScheduler = SchedulerHooks.initSingle(new TrampolineSupplier());
        ioScheduler = SchedulerHooks.initIo(new IoSupplier());
        singleScheduler = SchedulerHooks.initComputation(new ComputationSupplier());
        s2.f08pc();
        SchedulerHooks.initTrampoline(new SingleSupplier());
    }

    public static Scheduler single() {
        return SchedulerHooks.onSingle(computationScheduler);
    }

    public static Scheduler computation() {
        return SchedulerHooks.onComputation(ioScheduler);
    }

    public static Scheduler io() {
        return SchedulerHooks.onIo(singleScheduler);
    }

    public static Scheduler from(Executor executor) {
        return new ExecutorScheduler(executor, false);
    }
}
