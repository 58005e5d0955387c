/*
 * Checks that Schedulers.getComputation hands back the stored computation scheduler until an
 * RxJava computation handler is installed, and from then on whatever that handler returns.
 */
package app.scheduling;

import static org.junit.Assert.assertSame;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;

public class SchedulersTest {

    @After
    public void resetPlugins() {
        // Clears the installed handler so it cannot leak into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void computationIsWhatTheHandlerAnswers() {
        assertSame(Schedulers.computation, Schedulers.getComputation());
        Scheduler replacement = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> replacement);
        assertSame(replacement, Schedulers.getComputation());
    }
}
