/*
 * Runnable that bundles a type code and up to three objects so one class can carry several
 * deferred jobs: installing a downloaded update and answering the call (0), passing an intent to a
 * FirebaseMessagingService (1), handing a transport event to its backend (2) and delivering a push
 * message (any other value). run casts the objects back by position, so callers must pass them in
 * the order the chosen type reads them. FileDownloadTask posts type 0 on the UI thread once a
 * download has finished.
 */
package app.upi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Parcel;

import backends.TransportBackend;

import bridge.MethodResult;

import collect.Checks;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.mama555.counter.MainActivity;

import delivery.EventBackend;

import helper.ParcelHelper;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseRemoteMessageLiveData;

import java.io.File;
import java.util.logging.Logger;

import messaging.PushMessage;

import scheduling.EventScheduler;
import scheduling.SchedulerTask;

import tasks.CompletionStore;
import tasks.ResultSink;

import transport.TransportEvent;
import transport.TransportTarget;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run; first to third mean different things per branch.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes the type to 2; the callback argument is not stored.
     */
    public DeferredAction(EventScheduler scheduler, TransportTarget target, Checks callback, TransportEvent event) {
        this.type = 2;
        this.first = scheduler;
        this.second = target;
        this.third = event;
    }

    @Override
    public final void run() {
        boolean highPriority = false;
        switch (this.type) {
            case 0: {
                MainActivity activity = (MainActivity) first;
                File file = (File) second;
                MethodResult methodResult = (MethodResult) third;
                // success is sent only after installUpdate returns, so an exception there
                // propagates and no result is sent.
                activity.installUpdate(file);
                methodResult.success(Boolean.TRUE);
                return;
            }
            case 1: {
                FirebaseMessagingService service = (FirebaseMessagingService) first;
                Intent intent = (Intent) second;
                ResultSink sink = (ResultSink) third;
                try {
                    service.handleIntent(intent);
                } finally {
                    // In finally so the sink is always completed with null, even when handleIntent
                    // throws.
                    sink.setResult(null);
                }
                return;
            }
            case 2: {
                EventScheduler scheduler = (EventScheduler) first;
                TransportTarget target = (TransportTarget) second;
                String backendName = target.backendName;
                TransportEvent event = (TransportEvent) third;
                Logger logger = EventScheduler.LOGGER;
                try {
                    // The backend is looked up by the target's name in the scheduler's registry.
                    TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The backend decorates the event, then a SchedulerTask for it runs inside
                        // the guard's critical section.
                        TransportEvent decorated = ((EventBackend) backend).decorate(event);
                        scheduler.guard.runCriticalSection(new SchedulerTask(scheduler, target, decorated, 0));
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
            default: {
                PushMessage message = (PushMessage) first;
                Context context = (Context) second;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) third;
                try {
                    // Messages that have an id are stored in CompletionStore before they are
                    // delivered.
                    if (message.getMessageId() != null) {
                        CompletionStore.getInstance().storeMessage(message);
                    }
                    // In the foreground the message goes straight to the LiveData singleton,
                    // created on first use; otherwise it is marshalled and queued to the
                    // background service.
                    if (ParcelHelper.isApplicationForeground(context)) {
                        if (FlutterFirebaseRemoteMessageLiveData.instance == null) {
                            FlutterFirebaseRemoteMessageLiveData.instance = new FlutterFirebaseRemoteMessageLiveData();
                        }
                        FlutterFirebaseRemoteMessageLiveData.instance.postRemoteMessage(message);
                    } else {
                        Intent intent = new Intent(context, FlutterFirebaseMessagingBackgroundService.class);
                        Parcel parcel = Parcel.obtain();
                        // The message travels as raw parcel bytes under the extra key
                        // notification, since an intent to the background service cannot hold the
                        // object itself here.
                        message.writeToParcel(parcel, 0);
                        intent.putExtra("notification", parcel.marshall());
                        parcel.recycle();
                        BaseBundle data = message.data;
                        // The original priority is preferred and google.priority is the fallback;
                        // only the exact value high marks the work as high priority.
                        String priority = data.getString("google.original_priority");
                        if (priority == null) {
                            priority = data.getString("google.priority");
                        }
                        if ("high".equals(priority)) {
                            highPriority = true;
                        }
                        FlutterFirebaseMessagingBackgroundService.enqueueMessageProcessing(context, intent, highPriority);
                    }
                } finally {
                    // finish is in finally so the broadcast's pending result always ends, even
                    // when delivery throws.
                    pendingResult.finish();
                }
                return;
            }
        }
    }

    /**
     * General constructor used for types 0, 1 and others; the object order must match what run
     * expects for that type.
     */
    public DeferredAction(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
