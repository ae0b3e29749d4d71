// Stand-in for Firebase's received push message, over the data Bundle of its intent.
package messaging;

import android.os.Bundle;
import android.os.Parcel;

public class PushMessage {
    public final Bundle data;

    public PushMessage(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    public String getMessageId() {
        String id = data.getString("google.message_id");
        return id != null ? id : data.getString("message_id");
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
