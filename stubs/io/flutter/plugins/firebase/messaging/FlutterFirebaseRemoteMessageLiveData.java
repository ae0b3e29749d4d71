// Stand-in for the Flutter Firebase messaging plugin's live data of the messages received in the
// foreground.
package io.flutter.plugins.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

public class FlutterFirebaseRemoteMessageLiveData {
    public static FlutterFirebaseRemoteMessageLiveData instance;
    public volatile Object value;

    public void postRemoteMessage(Object message) {
        // Only stores the value; LiveData's postValue also notifies active observers.
        new Handler(Looper.getMainLooper()).post(() -> value = message);
    }
}
