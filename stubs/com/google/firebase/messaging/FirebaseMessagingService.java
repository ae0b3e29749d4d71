// Stand-in for Firebase's messaging service: it hands a received message to onMessageReceived.
package com.google.firebase.messaging;

import android.content.Intent;

import messaging.PushMessage;

public class FirebaseMessagingService {
    public void onMessageReceived(PushMessage message) {
    }

    public void handleIntent(Intent intent) {
        // Unlike Firebase, this stub skips the check for repeated message ids and passes every
        // intent on.
        onMessageReceived(new PushMessage(intent.getExtras()));
    }
}
