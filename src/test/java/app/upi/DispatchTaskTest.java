/*
 * Pins down what DispatchTask.run does for each type number it is built with; the objects after
 * the number change role with it. Type 2 runs a ValueSource into a ResultSink, 4 hands a Typeface
 * to a ParcelHelper, 5 deletes a named AppInstance, 7 gives an OptionalValue its provider, 8 adds
 * to a DeferredSet, 9 applies a ThreadConfig before a Runnable, and 10 completes a CompletionStore
 * from a Callable. Except for type 9, run is called on the test thread.
 */
package app.upi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Typeface;
import android.os.Process;
import android.os.StrictMode;

import apps.AppInstance;

import components.DeferredSet;
import components.OptionalValue;

import deferred.DeferredHandler;

import executors.ThreadConfig;

import helper.ParcelHelper;

import inject.ValueProvider;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import messaging.ValueSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.CompletionStore;
import tasks.ResultSink;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * One shared instance, so assertSame proves a failure is passed on as the same object, not
     * wrapped.
     */
    private final Exception failure = new Exception("offline");

    private static ResultSink run(int type, Object first) {
        ResultSink sink = new ResultSink();
        new DispatchTask(type, first, sink).run();
        return sink;
    }

    @Test
    public void valueSourceSetsTheSinksResultOrException() {
        assertEquals("token", run(2, (ValueSource) () -> "token").result);
        assertSame(failure, run(2, (ValueSource) () -> {
            throw failure;
        }).exception);
    }

    @Test
    public void retrievedTypefaceReachesTheHelper() {
        Typeface[] retrieved = new Typeface[1];
        new DispatchTask(4, new ParcelHelper() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                retrieved[0] = typeface;
            }
        }, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, retrieved[0]);
    }

    @Test
    public void deletingAnAppRemovesItAndFailsOnlyOnOtherErrors() {
        new AppInstance("secondary");
        // The first run deletes the instance and the second finds it already gone; both leave
        // result and exception null, so a missing app counts as deleted. The two runs happen left
        // to right.
        assertEquals("null null", run(5, "secondary").result + " " + run(5, "secondary").exception);
        assertThrows(IllegalStateException.class, () -> AppInstance.getInstance("secondary"));
        RuntimeException busy = new UnsupportedOperationException();
        // Registers itself under "locked" like any instance; its delete throws, and that very
        // exception must reach the sink.
        new AppInstance("locked") {
            @Override
            public void delete() {
                throw busy;
            }
        };
        assertSame(busy, run(5, "locked").exception);
    }

    @Test
    public void optionalValueTakesItsProviderOnce() {
        OptionalValue value = new OptionalValue(new DeferredHandler() {});
        ValueProvider provider = () -> "component";
        new DispatchTask(7, value, provider).run();
        // The provider becomes the delegate and the handler is dropped.
        assertSame(provider, value.delegate);
        assertNull(value.handler);
        // The method reference builds its task before assertThrows calls run; a second provide
        // must fail with this message.
        assertEquals("provide() can be called only once.", assertThrows(IllegalStateException.class, new DispatchTask(7, value, provider)::run).getMessage());
    }

    @Test
    public void deferredSetKeepsProvidersUntilItsValuesExist() {
        DeferredSet set = new DeferredSet();
        ValueProvider early = () -> "early";
        new DispatchTask(8, set, early).run();
        // While values is null the provider is kept in providers; once values exists, the next
        // provider's value goes straight in and that provider isn't kept, giving providers {early}
        // and values {"late"}.
        set.values = new HashSet<>();
        new DispatchTask(8, set, (ValueProvider) () -> "late").run();
        assertEquals(Set.of(early), set.providers);
        assertEquals(Set.of("late"), set.values);
    }

    @Test
    public void threadConfigIsAppliedBeforeTheTaskRuns() throws Exception {
        ThreadConfig config = new ThreadConfig();
        config.priority = Process.THREAD_PRIORITY_BACKGROUND;
        config.threadPolicy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build();
        String[] seen = new String[1];
        // Runs on a new thread because priority and StrictMode policy stick to the thread that
        // sets them; the Runnable records both while it runs, which shows the config was applied
        // before it.
        Thread thread = new Thread(new DispatchTask(9, config, (Runnable) () -> seen[0] = Process.getThreadPriority(Process.myTid()) + " " + StrictMode.getThreadPolicy()));
        thread.start();
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND + " " + config.threadPolicy, seen[0]);
    }

    @Test
    public void callableCompletesTheFutureOnceOrFailsIt() throws Exception {
        CompletionStore completer = new CompletionStore();
        Object[] waited = new Object[1];
        Thread waiter = new Thread(() -> {
            try {
                waited[0] = completer.future.get();
            } catch (Exception e) {
                waited[0] = e;
            }
        });
        waiter.start();
        // Completes the future only once the waiter is blocked in get, so the test covers waking a
        // thread that already waits.
        while (waiter.getState() != Thread.State.WAITING) {
            Thread.sleep(1);
        }
        new DispatchTask(10, (Callable<Object>) () -> "first", completer).run();
        // A second completion is ignored: the waiter still gets "first".
        new DispatchTask(10, (Callable<Object>) () -> "second", completer).run();
        // Bounded, so a missed wake-up fails the assertion instead of hanging.
        waiter.join(5000);
        assertEquals("first", waited[0]);
        CompletionStore empty = new CompletionStore();
        // A null value still completes the future, with null.
        new DispatchTask(10, (Callable<Object>) () -> null, empty).run();
        assertNull(empty.future.get());
        CompletionStore failed = new CompletionStore();
        new DispatchTask(10, (Callable<Object>) () -> {
            throw failure;
        }, failed).run();
        // A thrown exception fails the future; get wraps it in ExecutionException with the same
        // cause.
        assertSame(failure, assertThrows(ExecutionException.class, failed.future::get).getCause());
    }
}
