package app.scheduling;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;

import java.util.concurrent.Callable;

/**
 * Schedulers are built once, at class initialization, through the RxJavaPlugins init handlers.
 */
public final class Schedulers {
    public static final Scheduler computation;
    static {
        NewThreadCallable threadCallable = new NewThreadCallable();
        // Checking before the handler lookup makes a null callable fail with this message before
        // any handler sees it.
        ObjectHelper.requireNonNull(threadCallable, "Scheduler Callable can't be null");
        Function newThreadHandler = RxJavaPlugins.getInitNewThreadSchedulerHandler();
        if (newThreadHandler == null) {
            RxJavaPlugins.initNewThreadScheduler(threadCallable);
        } else {
            RxJavaPlugins.initNewThreadScheduler(threadCallable);
        }
        SingleCallable singleCallable = new SingleCallable();
        ObjectHelper.requireNonNull(singleCallable, "Scheduler Callable can't be null");
        Function singleHandler = RxJavaPlugins.getInitSingleSchedulerHandler();
        if (singleHandler == null) {
            RxJavaPlugins.initSingleScheduler(singleCallable);
        } else {
            RxJavaPlugins.initSingleScheduler(singleCallable);
        }
        ComputationCallable computationCallable = new ComputationCallable();
        ObjectHelper.requireNonNull(computationCallable, "Scheduler Callable can't be null");
        Function computationHandler = RxJavaPlugins.getInitComputationSchedulerHandler();
        Scheduler scheduler;
        if (computationHandler == null) {
            scheduler = RxJavaPlugins.initComputationScheduler(computationCallable);
        } else {
            scheduler = RxJavaPlugins.initComputationScheduler(computationCallable);
        }
        // Fixed at class load, so a computation init handler registered later has no effect on
        // this field.
        computation = scheduler;
        Scheduler immediateScheduler = TrampolineScheduler.instance();
        IoCallable ioCallable = new IoCallable();
        ObjectHelper.requireNonNull(ioCallable, "Scheduler Callable can't be null");
        Function ioHandler = RxJavaPlugins.getInitIoSchedulerHandler();
        if (ioHandler == null) {
            RxJavaPlugins.initIoScheduler(ioCallable);
        } else {
            RxJavaPlugins.initIoScheduler(ioCallable);
        }
    }

    static final class ComputationCallable implements Callable {
        @Override
        public Object call() {
            return ComputationHolder.instance;
        }

        public ComputationCallable() {}
    }

    /**
     * Holder class: the ComputationScheduler is created only when call() first touches it, and JVM
     * class initialization runs that once across threads.
     */
    static final class ComputationHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    /**
     * Returns the scheduler fixed at class load; if an onSchedule handler is set, returns what the
     * handler answers for that scheduler.
     */
    public static Scheduler getComputation() {
        Scheduler base = computation;
        Function onScheduleHandler = RxJavaPlugins.getComputationSchedulerHandler();
        if (onScheduleHandler != null) {
            base = RxJavaPlugins.onComputationScheduler(base);
        }
        return base;
    }

    static final class IoCallable implements Callable {
        @Override
        public Object call() {
            return IoHolder.instance;
        }

        public IoCallable() {}
    }

    static final class IoHolder {
        public static final Scheduler instance = new IoScheduler();
    }

    static final class NewThreadCallable implements Callable {
        @Override
        public Object call() {
            return NewThreadHolder.instance;
        }

        public NewThreadCallable() {}
    }

    static final class NewThreadHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }

    static final class SingleCallable implements Callable {
        @Override
        public Object call() {
            return SingleHolder.instance;
        }

        public SingleCallable() {}
    }

    static final class SingleHolder {
        public static final Scheduler instance = new SingleScheduler();
    }
}
