/*
 * Runnable holding a type code and two objects that runs one of eleven short jobs on whatever
 * thread executes it: reporting a failed download, passing an intent on, completing a result sink
 * or future from a computed value, finishing a scheduled job, delivering a typeface, deleting an
 * app instance, starting a background Dart callback, filling deferred providers and applying
 * thread priority and StrictMode before a task. run casts the objects by position, so callers must
 * pass them in the order the type expects. FileDownloadTask posts type 0 on the UI thread when a
 * download fails.
 */
package app.upi;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;

import apps.AppInstance;

import bridge.MethodResult;

import collect.Checks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import components.DeferredSet;
import components.OptionalValue;

import deferred.DeferredHandler;

import executors.ThreadConfig;

import futures.FutureBase;

import helper.ParcelHelper;

import inject.ValueProvider;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import messaging.IntentHandler;
import messaging.ValueSource;

import tasks.CompletionStore;
import tasks.ResultSink;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                MethodResult methodResult = (MethodResult) this.first;
                Exception error = (Exception) this.second;
                // Answers the method call with code DOWNLOAD_FAILED and the exception message;
                // details are null.
                methodResult.error("DOWNLOAD_FAILED", error.getMessage(), null);
                return;
            }
            case 1:
                ((IntentHandler) this.first).handle((Intent) this.second);
                return;
            case 2: {
                ValueSource source = (ValueSource) this.first;
                ResultSink sink = (ResultSink) this.second;
                try {
                    // An exception from compute completes the sink exceptionally instead of
                    // propagating.
                    sink.setResult(source.compute());
                } catch (Exception e) {
                    sink.setException(e);
                }
                return;
            }
            case 3: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.first;
                JobParameters parameters = (JobParameters) this.second;
                // false tells JobScheduler the job does not need to be rescheduled.
                service.jobFinished(parameters, false);
                return;
            }
            case 4:
                ((ParcelHelper) this.first).onTypefaceRetrieved((Typeface) this.second);
                return;
            case 5: {
                String appName = (String) this.first;
                ResultSink sink = (ResultSink) this.second;
                try {
                    AppInstance.getInstance(appName).delete();
                    sink.setResult(null);
                } catch (IllegalStateException e) {
                    sink.setResult(null);
                } catch (Exception e) {
                    sink.setException(e);
                }
                return;
            }
            case 6: {
                Intent intent = (Intent) this.first;
                CountDownLatch latch = (CountDownLatch) this.second;
                // The latch is handed on with the intent to the background executor.
                FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.executeDartCallbackInBackgroundIsolate(intent, latch);
                return;
            }
            case 7: {
                OptionalValue value = (OptionalValue) this.first;
                ValueProvider provider = (ValueProvider) this.second;
                // provide may take effect only once: the delegate must still be EMPTY, otherwise
                // Checks.fail is called.
                if (value.delegate == OptionalValue.EMPTY) {
                    DeferredHandler handler;
                    // Handler taken and cleared and delegate swapped under the value's lock, so
                    // other threads see either the old state or the new one.
                    synchronized (value) {
                        handler = value.handler;
                        value.handler = null;
                        value.delegate = provider;
                    }
                    handler.getClass();
                } else {
                    Checks.fail("provide() can be called only once.");
                }
                return;
            }
            case 8: {
                DeferredSet set = (DeferredSet) this.first;
                ValueProvider provider = (ValueProvider) this.second;
                // Under the set's lock: while values is null the provider is queued for later;
                // once values exists the provider is resolved at once with get and added.
                synchronized (set) {
                    if (set.values == null) {
                        set.providers.add(provider);
                    } else {
                        set.values.add(provider.get());
                    }
                }
                return;
            }
            case 9: {
                ThreadConfig config = (ThreadConfig) this.first;
                Runnable task = (Runnable) this.second;
                // Priority and the optional StrictMode policy are applied to the current thread
                // before task runs, so the task runs under them.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy threadPolicy = config.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            }
            default: {
                Callable callable = (Callable) this.first;
                CompletionStore completer = (CompletionStore) this.second;
                try {
                    Object value = callable.call();
                    FutureBase future = completer.future;
                    // A null result is stored as NULL_VALUE so that null can keep meaning not yet
                    // completed in the compare-and-set below.
                    Object resolved = value == null ? FutureBase.NULL_VALUE : value;
                    // Completes only if the future still holds null; if a value was already set,
                    // this result is dropped and completion listeners are not run again.
                    if (FutureBase.ATOMIC.casValue(future, null, resolved)) {
                        FutureBase.complete(future);
                    }
                } catch (Exception e) {
                    completer.setException(e);
                }
                return;
            }
        }
    }
}
