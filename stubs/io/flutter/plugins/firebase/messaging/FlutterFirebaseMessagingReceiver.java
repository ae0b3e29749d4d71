// Stand-in for the Flutter Firebase messaging plugin's receiver of push messages.
package io.flutter.plugins.firebase.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.upi.DeferredAction;

import messaging.PushMessage;

public class FlutterFirebaseMessagingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new DeferredAction(new PushMessage(intent.getExtras()), context, goAsync(), 3)).start();
    }
}
