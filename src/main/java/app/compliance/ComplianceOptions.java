/*
 * Immutable value of four compliance fields that compares, hashes and prints by all four and
 * writes them as a safe-parcelable object with field ids 1 to 4. ParcelableCreator type 1 reads it
 * back, and ApiMetadata carries it nested as its own field 1.
 */
package app.compliance;

import android.os.Parcel;
import android.os.Parcelable;

import helper.ParcelHelper;

import safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class ComplianceOptions extends AbstractSafeParcelable {
    /**
     * Type 1 selects the ComplianceOptions branch of the shared ParcelableCreator class.
     */
    public static final Parcelable.Creator<ComplianceOptions> CREATOR = new ParcelableCreator(1);
    public final int callerProductId;
    public final int dataOwnerProductId;
    public final boolean isUserData;
    public final int processingReason;

    public ComplianceOptions(int callerProductId, int dataOwnerProductId, int processingReason, boolean isUserData) {
        this.callerProductId = callerProductId;
        this.dataOwnerProductId = dataOwnerProductId;
        this.processingReason = processingReason;
        this.isUserData = isUserData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ComplianceOptions)) {
            return false;
        }
        ComplianceOptions complianceOptions = (ComplianceOptions) obj;
        if (this.callerProductId == complianceOptions.callerProductId && this.dataOwnerProductId == complianceOptions.dataOwnerProductId && this.processingReason == complianceOptions.processingReason && this.isUserData == complianceOptions.isUserData) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.callerProductId), Integer.valueOf(this.dataOwnerProductId), Integer.valueOf(this.processingReason), Boolean.valueOf(this.isUserData)});
    }

    @Override
    public final String toString() {
        int caller = this.callerProductId;
        int dataOwner = this.dataOwnerProductId;
        int reason = this.processingReason;
        boolean userData = this.isUserData;
        // Capacity is only a presizing hint built from the digit counts of the three ints, the
        // length of the boolean text and fixed amounts for the literal parts; the output string
        // does not depend on it.
        StringBuilder sb = new StringBuilder(String.valueOf(caller).length() + 55 + String.valueOf(dataOwner).length() + 19 + String.valueOf(reason).length() + 13 + String.valueOf(userData).length());
        sb.append("ComplianceOptions{callerProductId=");
        sb.append(caller);
        sb.append(", dataOwnerProductId=");
        sb.append(dataOwner);
        sb.append(", processingReason=");
        sb.append(reason);
        sb.append(", isUserData=");
        sb.append(userData);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each int field goes out as a header carrying its id and a size of 4 bytes, then the
        // value; the reader dispatches on the id, so ids must stay stable while order on the wire
        // is not checked.
        int start = ParcelHelper.beginObjectHeader(dest, 20293);
        ParcelHelper.writeHeader(dest, 1, 4);
        dest.writeInt(this.callerProductId);
        ParcelHelper.writeHeader(dest, 2, 4);
        dest.writeInt(this.dataOwnerProductId);
        ParcelHelper.writeHeader(dest, 3, 4);
        dest.writeInt(this.processingReason);
        ParcelHelper.writeHeader(dest, 4, 4);
        // The boolean is written as int 1 or 0; when field 4 is absent on read, the reader leaves
        // isUserData true rather than false.
        dest.writeInt(this.isUserData ? 1 : 0);
        ParcelHelper.finishObjectHeader(dest, start);
    }
}
