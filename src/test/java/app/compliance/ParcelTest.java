/*
 * Checks how app.compliance types go through a Parcel: ComplianceOptions and ApiMetadata come back
 * equal, an ApiMetadata with skipWrite writes nothing and reads as ApiMetadata.DEFAULT,
 * ParcelableCreator reads Scope and Status while skipping fields it doesn't know, and a cut-short
 * object throws BadParcelableException. Each test writes into its own fresh parcel, then
 * setDataPosition(0) turns it round for reading.
 */
package app.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import helper.ParcelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    private final Parcel parcel = Parcel.obtain();

    private void writeString(int id, String value) {
        // The position beginObjectHeader returns goes back to finishObjectHeader, which closes the
        // field around what was written between them.
        int start = ParcelHelper.beginObjectHeader(parcel, id);
        parcel.writeString(value);
        ParcelHelper.finishObjectHeader(parcel, start);
    }

    @Test
    public void apiMetadataAndComplianceOptionsReadBackEqual() {
        ComplianceOptions options = new ComplianceOptions(7, 8, 9, false);
        ApiMetadata metadata = new ApiMetadata(options, true);
        // One is written typed and one raw, so they must be read back the same way and in the same
        // order.
        parcel.writeTypedObject(metadata, 0);
        options.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(metadata, parcel.readTypedObject(ApiMetadata.CREATOR));
        assertEquals(options, ComplianceOptions.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void skippedApiMetadataLeavesNothingAndReadsAsDefault() {
        ApiMetadata skipped = new ApiMetadata(new ComplianceOptions(1, 2, 3, true), true);
        skipped.skipWrite = true;
        parcel.writeTypedObject(skipped, 0);
        assertEquals(0, parcel.dataSize());
        // The int written next must still come back as 42, so reading the skipped object leaves
        // the position untouched.
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        assertSame(ApiMetadata.DEFAULT, parcel.readTypedObject(ApiMetadata.CREATOR));
        assertEquals(42, parcel.readInt());
    }

    @Test
    public void scopeAndStatusAreReadSkippingUnknownFields() {
        for (String text : new String[] {"https://www.googleapis.com/auth/drive", "Cancelled"}) {
            int start = ParcelHelper.beginObjectHeader(parcel, 20293);
            // Each object holds an int field with id 1, a field 9 the reader doesn't know, then
            // field 2 with the text.
            ParcelHelper.writeHeader(parcel, 1, 4);
            parcel.writeInt(16);
            writeString(9, "unknown");
            writeString(2, text);
            ParcelHelper.finishObjectHeader(parcel, start);
        }
        parcel.setDataPosition(0);
        Scope scope = (Scope) new ParcelableCreator(2).createFromParcel(parcel);
        Status status = (Status) new ParcelableCreator(3).createFromParcel(parcel);
        // Both come back as 16 plus field 2's text, so field 9 was skipped instead of being taken
        // as the text.
        assertEquals("16 https://www.googleapis.com/auth/drive", scope.versionCode + " " + scope.scopeUri);
        assertEquals("16 Cancelled", status.statusCode + " " + status.statusMessage);
    }

    @Test
    public void truncatedObjectIsRejected() {
        new ComplianceOptions(1, 2, 3, true).writeToParcel(parcel, 0);
        // Dropping the last four bytes leaves the object shorter than its header claims.
        parcel.setDataSize(parcel.dataSize() - 4);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> ComplianceOptions.CREATOR.createFromParcel(parcel));
    }
}
