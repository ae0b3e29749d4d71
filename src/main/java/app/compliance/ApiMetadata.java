/*
 * Holds optional compliance options plus a user-data flag and writes them as a safe-parcelable
 * object preceded by a fixed marker int. ParcelableCreator type 0 reads that marker back and, when
 * it does not match, returns DEFAULT instead of parsing, so writer and reader must use the same
 * marker value. skipWrite is mutable shared state that changes both equality and what
 * writeToParcel emits.
 */
package app.compliance;

import android.os.Parcel;
import android.os.Parcelable;

import common.Objects;

import helper.ParcelHelper;

import safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class ApiMetadata extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ApiMetadata> CREATOR = ParcelableCreator.primaryCreator;
    /**
     * Shared instance with no compliance options and userData false, returned by the reader
     * whenever the marker is missing.
     */
    public static final ApiMetadata DEFAULT;
    /**
     * Mutable and never written to the parcel, yet counted in equals and hashCode.
     */
    public boolean skipWrite;
    public final ComplianceOptions complianceOptions;
    public final boolean userData;

    static {
        ApiMetadata apiMetadata = new ApiMetadata(null, false);
        apiMetadata.skipWrite = false;
        DEFAULT = apiMetadata;
    }

    public ApiMetadata(ComplianceOptions complianceOptions, boolean userData) {
        this.complianceOptions = complianceOptions;
        this.userData = userData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ApiMetadata) {
            ApiMetadata apiMetadata = (ApiMetadata) obj;
            if (Objects.equal(this.complianceOptions, apiMetadata.complianceOptions) && this.skipWrite == apiMetadata.skipWrite && this.userData == apiMetadata.userData) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.complianceOptions, Boolean.valueOf(this.skipWrite), Boolean.valueOf(this.userData)});
    }

    @Override
    public final String toString() {
        return "ApiMetadata(complianceOptions=" + this.complianceOptions + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Drops the last four bytes of the parcel instead of writing this object.
        if (this.skipWrite) {
            dest.setDataPosition(dest.dataPosition() - 4);
            dest.setDataSize(dest.dataSize() - 4);
            return;
        }
        // Marker int that ParcelableCreator type 0 checks before it reads the object body.
        dest.writeInt(-204102970);
        int start = ParcelHelper.beginObjectHeader(dest, 20293);
        ParcelHelper.writeParcelable(dest, 1, this.complianceOptions, flags);
        // Field 2 is written by hand as a header with id 2 and size 4, followed by the int 1 or 0.
        ParcelHelper.writeHeader(dest, 2, 4);
        dest.writeInt(this.userData ? 1 : 0);
        ParcelHelper.finishObjectHeader(dest, start);
    }
}
