// Stand-in for Play services' reader of the safe-parcel field format that helper.ParcelHelper writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelReader {
    private static int size(Parcel in, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : in.readInt();
    }

    public static int validateObjectHeader(Parcel in) {
        int header = in.readInt();
        int size = size(in, header);
        int start = in.dataPosition();
        if ((char) header != 20293 || size < 0 || start + size > in.dataSize()) {
            throw new BadParcelableException("Bad object header " + Integer.toHexString(header) + " of size " + size);
        }
        return start + size;
    }

    public static void ensureAtEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Object ended at " + in.dataPosition() + ", not " + end);
        }
    }

    public static void skipUnknownField(Parcel in, int header) {
        int size = size(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static int readInt(Parcel in, int header) {
        // The field's size is read but not checked; Play services' reader throws unless a readInt
        // field is four bytes long.
        size(in, header);
        return in.readInt();
    }

    public static boolean readBoolean(Parcel in, int header) {
        return readInt(in, header) != 0;
    }

    public static String createString(Parcel in, int header) {
        int size = size(in, header);
        int start = in.dataPosition();
        String value = size == 0 ? null : in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    public static <T> T createParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = size(in, header);
        int start = in.dataPosition();
        T value = size == 0 ? null : creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return value;
    }
}
