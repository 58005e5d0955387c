/*
 * Creates the four RxJava schedulers (new-thread, single, computation and io) once, during class
 * initialization. Each init call gets a Callable that reads a holder class. Only the computation
 * result is kept, in a public field. getComputation reads that field and passes it through the
 * computation onSchedule hook when one is installed. Because the static block runs only once, any
 * init handler must be registered with RxJavaPlugins before this class is first used.
 */
package app.scheduling;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.schedulers.ComputationScheduler;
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
        RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());
        RxJavaPlugins.initSingleScheduler(new SingleCallable());
        // initComputationScheduler gives the Callable to an installed init handler, or otherwise
        // calls it. Whatever scheduler comes back is fixed here for the life of the class.
        computation = RxJavaPlugins.initComputationScheduler(new ComputationCallable());
        RxJavaPlugins.initIoScheduler(new IoCallable());
    }

    static final class ComputationCallable implements Callable {
        @Override
        public Object call() {
            return ComputationHolder.instance;
        }

        public ComputationCallable() {}
    }

    static final class ComputationHolder {
        /**
         * The holder class, and with it the ComputationScheduler, is initialized only when call()
         * first reads this field, because the JVM initializes classes lazily.
         */
        public static final Scheduler instance = new ComputationScheduler();
    }

    /**
     * Returns the scheduler fixed at class load; if an onSchedule handler is set, returns what the
     * handler answers for that scheduler.
     */
    public static Scheduler getComputation() {
        Scheduler base = computation;
        // The handler is fetched only to test whether one is set.
        Function onScheduleHandler = RxJavaPlugins.getComputationSchedulerHandler();
        if (onScheduleHandler != null) {
            // The hook runs again on every call and its result is not cached, so a handler
            // installed later still takes effect.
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
