/*
 * One Parcelable.Creator class serves four types picked by the int given at construction: 0 builds
 * ApiMetadata, 1 ComplianceOptions, 2 Scope and any other value Status. Each branch reads an
 * object header to learn the end position, loops over field headers, dispatches on the field id,
 * skips unknown ids and finally checks that reading stopped exactly at the end. Fields missing
 * from the parcel keep the defaults set before the loop. newArray follows the same mapping, so
 * both methods must be changed together.
 */
package app.compliance;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import connection.ConnectionStatus;

public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Type 0 instance, used as ApiMetadata.CREATOR.
     */
    public static final ParcelableCreator primaryCreator = new ParcelableCreator(0);
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.type) {
            case 0: {
                // Position saved before the marker is read so the read can be undone when it does
                // not match.
                int dataPosition = in.dataPosition();
                ApiMetadata apiMetadata;
                // Same marker value that ApiMetadata.writeToParcel writes before its header.
                if (in.readInt() == -204102970) {
                    int end = SafeParcelReader.validateObjectHeader(in);
                    ComplianceOptions complianceOptions = null;
                    boolean userData = false;
                    while (in.dataPosition() < end) {
                        int header = in.readInt();
                        // Casting to char keeps the low 16 bits of the header, where the field id
                        // sits; the full header is still passed to SafeParcelReader so it can find
                        // the field size.
                        char fieldId = (char) header;
                        if (fieldId != 1) {
                            if (fieldId != 2) {
                                // Unknown ids are skipped by their size, so parcels carrying extra
                                // fields still read.
                                SafeParcelReader.skipUnknownField(in, header);
                            } else {
                                userData = SafeParcelReader.readBoolean(in, header);
                            }
                        } else {
                            complianceOptions = SafeParcelReader.createParcelable(in, header, ComplianceOptions.CREATOR);
                        }
                    }
                    // Throws if the loop overran or stopped short of the end taken from the
                    // header.
                    SafeParcelReader.ensureAtEnd(in, end);
                    apiMetadata = new ApiMetadata(complianceOptions, userData);
                } else {
                    // Without the marker the default instance is used and the read position moves back.
                    dataPosition -= 4;
                    // Example: if dataPosition was 100 before the int read, the position is set to
                    // 96, four bytes before where the marker read began.
                    in.setDataPosition(dataPosition);
                    apiMetadata = ApiMetadata.DEFAULT;
                }
                return apiMetadata;
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(in);
                int callerProductId = 0;
                int dataOwnerProductId = 0;
                int processingReason = 0;
                // An absent field 4 leaves isUserData true, while the three ints default to 0.
                boolean isUserData = true;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    SafeParcelReader.skipUnknownField(in, header);
                                } else {
                                    isUserData = SafeParcelReader.readBoolean(in, header);
                                }
                            } else {
                                processingReason = SafeParcelReader.readInt(in, header);
                            }
                        } else {
                            dataOwnerProductId = SafeParcelReader.readInt(in, header);
                        }
                    } else {
                        callerProductId = SafeParcelReader.readInt(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                return new ComplianceOptions(callerProductId, dataOwnerProductId, processingReason, isUserData);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(in);
                // Field 1 is the version code and field 2 the scope URI, though Scope takes the
                // URI first.
                String scopeUri = null;
                int versionCode = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(in, header);
                        } else {
                            scopeUri = SafeParcelReader.createString(in, header);
                        }
                    } else {
                        versionCode = SafeParcelReader.readInt(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                return new Scope(scopeUri, versionCode);
            }
            default: {
                int end = SafeParcelReader.validateObjectHeader(in);
                // Status fields are 1 code, 2 message, 3 PendingIntent and 4 ConnectionStatus; the
                // two nested objects are read through their own CREATORs.
                int statusCode = 0;
                String statusMessage = null;
                PendingIntent pendingIntent = null;
                ConnectionStatus connectionStatus = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    SafeParcelReader.skipUnknownField(in, header);
                                } else {
                                    connectionStatus = SafeParcelReader.createParcelable(in, header, ConnectionStatus.CREATOR);
                                }
                            } else {
                                pendingIntent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                            }
                        } else {
                            statusMessage = SafeParcelReader.createString(in, header);
                        }
                    } else {
                        statusCode = SafeParcelReader.readInt(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                return new Status(statusCode, statusMessage, pendingIntent, connectionStatus);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ApiMetadata[i];
            case 1:
                return new ComplianceOptions[i];
            case 2:
                return new Scope[i];
            default:
                return new Status[i];
        }
    }
}
