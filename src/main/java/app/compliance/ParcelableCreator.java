package app.compliance;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import android.support.v4.media.session.a_2;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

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
                    int validateObjectHeader = a_2.b0(in);
                    ComplianceOptions complianceOptions = null;
                    boolean userData = false;
                    while (in.dataPosition() < validateObjectHeader) {
                        int readInt = in.readInt();
                        char fieldId = (char) readInt;
                        if (fieldId != 1) {
                            if (fieldId != 2) {
                                a_2.a0(in, readInt);
                            } else {
                                userData = a_2.T(in, readInt);
                            }
                        } else {
                            complianceOptions = (ComplianceOptions) a_2.q(in, readInt, ComplianceOptions.CREATOR);
                        }
                    }
                    a_2.v(in, validateObjectHeader);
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
                int validateObjectHeader2 = a_2.b0(in);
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
                                    a_2.a0(in, readInt2);
                                } else {
                                    isUserData = a_2.T(in, readInt2);
                                }
                            } else {
                                processingReason = a_2.V(in, readInt2);
                            }
                        } else {
                            dataOwnerProductId = a_2.V(in, readInt2);
                        }
                    } else {
                        callerProductId = a_2.V(in, readInt2);
                    }
                }
                a_2.v(in, validateObjectHeader2);
                return new ComplianceOptions(callerProductId, dataOwnerProductId, processingReason, isUserData);
            }
            case 2: {
                int validateObjectHeader3 = a_2.b0(in);
                String scopeUri = null;
                int versionCode = 0;
                while (in.dataPosition() < validateObjectHeader3) {
                    int readInt3 = in.readInt();
                    char fieldId3 = (char) readInt3;
                    if (fieldId3 != 1) {
                        if (fieldId3 != 2) {
                            a_2.a0(in, readInt3);
                        } else {
                            scopeUri = a_2.r(in, readInt3);
                        }
                    } else {
                        versionCode = a_2.V(in, readInt3);
                    }
                }
                a_2.v(in, validateObjectHeader3);
                return new Scope(scopeUri, versionCode);
            }
            default: {
                int validateObjectHeader4 = a_2.b0(in);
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
                                    a_2.a0(in, readInt4);
                                } else {
                                    connectionStatus = (ConnectionStatus) a_2.q(in, readInt4, ConnectionStatus.CREATOR);
                                }
                            } else {
                                pendingIntent = (PendingIntent) a_2.q(in, readInt4, PendingIntent.CREATOR);
                            }
                        } else {
                            statusMessage = a_2.r(in, readInt4);
                        }
                    } else {
                        statusCode = a_2.V(in, readInt4);
                    }
                }
                a_2.v(in, validateObjectHeader4);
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
