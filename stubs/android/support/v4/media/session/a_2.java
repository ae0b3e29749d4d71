// Stand-in for the reader of the safe-parcel field format that helper.ParcelHelper writes, and for
// Kotlin's closing of a stream after a failure.
package android.support.v4.media.session;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Closeable;

public final class a_2 {
    private static int size(Parcel in, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : in.readInt();
    }

    public static int b0(Parcel in) {
        int header = in.readInt();
        int size = size(in, header);
        int start = in.dataPosition();
        if ((char) header != 20293 || size < 0 || start + size > in.dataSize()) {
            throw new BadParcelableException("Bad object header " + Integer.toHexString(header) + " of size " + size);
        }
        return start + size;
    }

    public static void v(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Object ended at " + in.dataPosition() + ", not " + end);
        }
    }

    public static void a0(Parcel in, int header) {
        int size = size(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static int V(Parcel in, int header) {
        size(in, header);
        return in.readInt();
    }

    public static boolean T(Parcel in, int header) {
        return V(in, header) != 0;
    }

    public static String r(Parcel in, int header) {
        int size = size(in, header);
        int start = in.dataPosition();
        String value = size == 0 ? null : in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    public static <T> T q(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = size(in, header);
        int start = in.dataPosition();
        T value = size == 0 ? null : creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return value;
    }

    public static void j(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable e) {
            cause.addSuppressed(e);
        }
    }
}
