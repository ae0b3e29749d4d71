// Stand-in for Play services' helpers: the writer of the safe-parcel field format (a field header
// holds the field id in its low 16 bits and the field's size in its high ones, or 0xFFFF there with
// the size in the next int), the foreground check of the app, and the font callback.
package helper;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelHelper {
    public abstract void onTypefaceRetrieved(Typeface typeface);

    public static void writeHeader(Parcel dest, int id, int size) {
        if (size >= 0xFFFF) {
            dest.writeInt(0xFFFF0000 | id);
            dest.writeInt(size);
        } else {
            dest.writeInt(size << 16 | id);
        }
    }

    public static int beginObjectHeader(Parcel dest, int id) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    public static void finishObjectHeader(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags) {
        // A null value writes nothing, as Play services' writer does when told not to write nulls;
        // there the caller can also ask for an empty field instead.
        if (value != null) {
            int start = beginObjectHeader(dest, id);
            value.writeToParcel(dest, flags);
            finishObjectHeader(dest, start);
        }
    }

    public static boolean isApplicationForeground(Context context) {
        if (((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked()) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && context.getPackageName().equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
