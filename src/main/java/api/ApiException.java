package api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    @Deprecated
    @NonNull
    public final Status mStatus;

    public ApiException(@NonNull Status status) {
        // The message joins the status code and message with ": "; a null message gives empty text.
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));

        this.mStatus = status;
    }
}
