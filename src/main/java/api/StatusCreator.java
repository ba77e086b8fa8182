/*
 * Rebuilds a Status from a safe-parcel layout, reading fields until the end position given by the
 * header. Field 1 is the status code, 2 the message, 3 a PendingIntent, 4 a ConnectionResult and
 * 1000 the version code; other fields are skipped. A missing field keeps its default of 0 or null.
 */
package api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;

import safeparcel.ParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int statusCode = 0;
        int versionCode = 0;
        String message = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The id is the low 16 bits of the header, so the 1000 check compares against that
            // truncated value.
            char fieldId = (char) header;
            if (fieldId == 1) {
                statusCode = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                message = ParcelReader.readString(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId == 4) {
                connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId != 1000) {
                ParcelReader.skipField(parcel, header);
            } else {
                versionCode = ParcelReader.readInt(parcel, header);
            }
        }
        // Example: if only fields 1 and 4 are present, the ConnectionResult constructor is used
        // with a null message; a PendingIntent in field 3 would be ignored in that case.
        ParcelReader.ensureAtEnd(parcel, end);
        // A connection result brings its own resolution; Status writes its own versionCode.
        return connectionResult != null ? new Status(connectionResult, message, statusCode) : new Status(statusCode, message, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
