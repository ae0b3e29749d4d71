// Stand-in for Play services' status of a call, as ParcelableCreator reads it.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import connection.ConnectionStatus;

/**
 * A plain value holder in this stub, unlike Play services, whose Status is a safe parcelable.
 */
public final class Status {
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    public final ConnectionStatus connectionStatus;

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent, ConnectionStatus connectionStatus) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionStatus = connectionStatus;
    }
}
