// Stand-in for the Flutter Firebase messaging plugin's receiver of push messages.
package io.flutter.plugins.firebase.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.upi.DeferredAction;

import java.util.HashMap;

import messaging.PushMessage;

public class FlutterFirebaseMessagingReceiver extends BroadcastReceiver {
    public static final HashMap a = new HashMap();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        PushMessage message = new PushMessage(extras == null ? new Bundle() : extras);
        new Thread(new DeferredAction(message, context, goAsync(), 3)).start();
    }
}
