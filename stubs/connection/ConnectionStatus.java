// Stand-in for Play services' connection result: an error code written as one int.
package connection;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionStatus {
    public static final Parcelable.Creator<ConnectionStatus> CREATOR = new Parcelable.Creator<ConnectionStatus>() {
        @Override
        public ConnectionStatus createFromParcel(Parcel in) {
            // Only one bare int is read; Play services' ConnectionResult uses safe-parcel fields.
            return new ConnectionStatus(in.readInt());
        }

        @Override
        public ConnectionStatus[] newArray(int size) {
            return new ConnectionStatus[size];
        }
    };
    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }
}
