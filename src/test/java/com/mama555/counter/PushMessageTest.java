/*
 * Sends the FCM RECEIVE broadcast to the app and follows the message. With the process in its
 * default state, a message is posted to FlutterFirebaseRemoteMessageLiveData and stored in
 * CompletionStore only when it has google.message_id. With the process cached, it is stored under
 * message_id and queued as a start of FlutterFirebaseMessagingBackgroundService with a
 * highPriority extra, and that service sends MessagingBackground#onMessage to Dart.
 * DeferredAction's run with a messaging service completes its sink even when onMessageReceived
 * throws.
 */
package com.mama555.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import app.upi.DeferredAction;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseRemoteMessageLiveData;

import java.util.List;

import messaging.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.CompletionStore;
import tasks.ResultSink;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private static final String BACKGROUND = "plugins.flutter.io/firebase_messaging_background";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One slot for the service start that receive sees, replaced by each background message.
     */
    private final Intent[] queued = new Intent[1];

    /**
     * Extras come as key, value pairs; every call puts text first, so extras[1] identifies the
     * message. Waiting ends when that text is posted or a service start appears; the assignment
     * inside the condition keeps the start, and || skips that check once the text is posted.
     */
    private void receive(String... extras) throws InterruptedException {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(intent);
        Answer.await(() -> posted(extras[1]) || (queued[0] = shadowOf(app).getNextStartedService()) != null);
    }

    private static boolean posted(String text) {
        // instance stays null until some message has been posted.
        Object message = FlutterFirebaseRemoteMessageLiveData.instance == null ? null : FlutterFirebaseRemoteMessageLiveData.instance.value;
        return message != null && text.equals(((PushMessage) message).data.getString("text"));
    }

    @Test
    public void foregroundMessagesArePostedAndStoredWhenTheyHaveAnId() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Counted first, because the store is shared by the whole process and may keep earlier
        // tests' messages.
        int stored = CompletionStore.getInstance().messages.size();
        receive("text", "no id");
        assertEquals(true, posted("no id"));
        assertEquals(stored, CompletionStore.getInstance().messages.size());
        receive("text", "hello", "google.message_id", "m-1");
        assertSame(CompletionStore.getInstance().messages.get("m-1"), FlutterFirebaseRemoteMessageLiveData.instance.value);
    }

    @Test
    public void backgroundMessagesGoToTheBackgroundExecutorWithTheirPriority() throws Exception {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        // A cached app process is what sends messages to the background service.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        receive("text", "hi", "message_id", "m-2", "google.priority", "high");
        assertEquals(FlutterFirebaseMessagingBackgroundService.class.getName(), queued[0].getComponent().getClassName());
        assertEquals(true, queued[0].getBooleanExtra("highPriority", false));
        // Stored under message_id as well, not only under google.message_id.
        assertEquals("m-2", CompletionStore.getInstance().messages.get("m-2").getMessageId());
        Robolectric.buildService(FlutterFirebaseMessagingBackgroundService.class, queued[0]).create().startCommand(0, 1);
        // The service answers asynchronously, so wait until something is sent on the background
        // channel.
        Answer.await(() -> !Answer.sent(BACKGROUND).isEmpty());
        assertEquals(List.of("MessagingBackground#onMessage {message_id=m-2, text=hi, google.priority=high}"), Answer.sent(BACKGROUND));

        receive("text", "later", "google.original_priority", "normal", "google.priority", "high");
        // google.original_priority normal wins over google.priority high, so highPriority is
        // false; queued now holds this newer start.
        assertEquals(false, queued[0].getBooleanExtra("highPriority", true));
    }

    @Test
    public void serviceCompletesItsSinkAfterHandingOnTheMessageEvenWhenThatFails() {
        ResultSink sink = new ResultSink();
        // Preset, so a reset to null shows the sink was completed even though onMessageReceived
        // threw.
        sink.result = "pending";
        FirebaseMessagingService service = new FirebaseMessagingService() {
            @Override
            public void onMessageReceived(PushMessage message) {
                throw new IllegalStateException(message.getMessageId());
            }
        };
        Intent intent = new Intent().putExtra("google.message_id", "m-3");
        assertEquals("m-3", assertThrows(IllegalStateException.class, new DeferredAction(service, intent, sink, 1)::run).getMessage());
        assertEquals(null, sink.result);
    }
}
