package app.compliance;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import connection.ConnectionStatus;

public final class ParcelableCreator implements Parcelable.Creator {
    public static final ParcelableCreator primaryCreator = new ParcelableCreator(0);
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.type) {
            case 0: {
                int dataPosition = in.dataPosition();
                ApiMetadata apiMetadata;
                if (in.readInt() == -204102970) {
                    int validateObjectHeader = SafeParcelReader.validateObjectHeader(in);
                    ComplianceOptions complianceOptions = null;
                    boolean userData = false;
                    while (in.dataPosition() < validateObjectHeader) {
                        int readInt = in.readInt();
                        char fieldId = (char) readInt;
                        if (fieldId != 1) {
                            if (fieldId != 2) {
                                SafeParcelReader.skipUnknownField(in, readInt);
                            } else {
                                userData = SafeParcelReader.readBoolean(in, readInt);
                            }
                        } else {
                            complianceOptions = (ComplianceOptions) SafeParcelReader.createParcelable(in, readInt, ComplianceOptions.CREATOR);
                        }
                    }
                    SafeParcelReader.ensureAtEnd(in, validateObjectHeader);
                    apiMetadata = new ApiMetadata(complianceOptions, userData);
                } else {
                    // Without the marker the default instance is used and the read position moves back.
                    dataPosition -= 4;
                    in.setDataPosition(dataPosition);
                    apiMetadata = ApiMetadata.DEFAULT;
                }
                return apiMetadata;
            }
            case 1: {
                int validateObjectHeader2 = SafeParcelReader.validateObjectHeader(in);
                int callerProductId = 0;
                int dataOwnerProductId = 0;
                int processingReason = 0;
                boolean isUserData = true;
                while (in.dataPosition() < validateObjectHeader2) {
                    int readInt2 = in.readInt();
                    char fieldId2 = (char) readInt2;
                    if (fieldId2 != 1) {
                        if (fieldId2 != 2) {
                            if (fieldId2 != 3) {
                                if (fieldId2 != 4) {
                                    SafeParcelReader.skipUnknownField(in, readInt2);
                                } else {
                                    isUserData = SafeParcelReader.readBoolean(in, readInt2);
                                }
                            } else {
                                processingReason = SafeParcelReader.readInt(in, readInt2);
                            }
                        } else {
                            dataOwnerProductId = SafeParcelReader.readInt(in, readInt2);
                        }
                    } else {
                        callerProductId = SafeParcelReader.readInt(in, readInt2);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, validateObjectHeader2);
                return new ComplianceOptions(callerProductId, dataOwnerProductId, processingReason, isUserData);
            }
            case 2: {
                int validateObjectHeader3 = SafeParcelReader.validateObjectHeader(in);
                String scopeUri = null;
                int versionCode = 0;
                while (in.dataPosition() < validateObjectHeader3) {
                    int readInt3 = in.readInt();
                    char fieldId3 = (char) readInt3;
                    if (fieldId3 != 1) {
                        if (fieldId3 != 2) {
                            SafeParcelReader.skipUnknownField(in, readInt3);
                        } else {
                            scopeUri = SafeParcelReader.createString(in, readInt3);
                        }
                    } else {
                        versionCode = SafeParcelReader.readInt(in, readInt3);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, validateObjectHeader3);
                return new Scope(scopeUri, versionCode);
            }
            default: {
                int validateObjectHeader4 = SafeParcelReader.validateObjectHeader(in);
                int statusCode = 0;
                String statusMessage = null;
                PendingIntent pendingIntent = null;
                ConnectionStatus connectionStatus = null;
                while (in.dataPosition() < validateObjectHeader4) {
                    int readInt4 = in.readInt();
                    char fieldId4 = (char) readInt4;
                    if (fieldId4 != '\u0001') {
                        if (fieldId4 != '\u0002') {
                            if (fieldId4 != 3) {
                                if (fieldId4 != 4) {
                                    SafeParcelReader.skipUnknownField(in, readInt4);
                                } else {
                                    connectionStatus = (ConnectionStatus) SafeParcelReader.createParcelable(in, readInt4, ConnectionStatus.CREATOR);
                                }
                            } else {
                                pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(in, readInt4, PendingIntent.CREATOR);
                            }
                        } else {
                            statusMessage = SafeParcelReader.createString(in, readInt4);
                        }
                    } else {
                        statusCode = SafeParcelReader.readInt(in, readInt4);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, validateObjectHeader4);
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
