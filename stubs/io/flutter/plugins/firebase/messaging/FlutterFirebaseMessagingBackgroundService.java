// Stand-in for the Flutter Firebase messaging plugin's background service and its background Dart
// executor, which sends each queued message on the background channel.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import app.upi.DispatchTask;

import channel.MethodChannel;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import messaging.PushMessage;

public class FlutterFirebaseMessagingBackgroundService extends Service {
    public static final Executor flutterBackgroundExecutor = new Executor();

    public static void enqueueMessageProcessing(Context context, Intent intent, boolean highPriority) {
        // Starts the service directly with the flag as an extra, where the plugin enqueues the
        // intent as work for a job service.
        context.startService(intent.putExtra("highPriority", highPriority));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            CountDownLatch latch = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(new DispatchTask(6, intent, latch));
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class Executor {
        public final MethodChannel channel = new MethodChannel("plugins.flutter.io/firebase_messaging_background");

        public void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch) {
            try {
                byte[] bytes = intent.getByteArrayExtra("notification");
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                PushMessage message = new PushMessage(parcel.readBundle(getClass().getClassLoader()));
                parcel.recycle();
                HashMap<String, Object> data = new HashMap<>();
                for (String key : message.data.keySet()) {
                    data.put(key, message.data.get(key));
                }
                // The raw data extras go out with no result callback, so the latch opens at once;
                // the plugin sends the callback handle and message map and opens it only when Dart
                // answers.
                channel.invokeMethod("MessagingBackground#onMessage", data, null);
            } finally {
                latch.countDown();
            }
        }
    }
}
