// Stand-in for AndroidX's live data of the messages received in the foreground.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class w_2 {
    public static w_2 l;
    public volatile Object value;

    public void d(Object message) {
        new Handler(Looper.getMainLooper()).post(() -> value = message);
    }
}
