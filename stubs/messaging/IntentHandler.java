// Stand-in for Firebase's handler of a messaging intent, handed in by its caller.
package messaging;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
