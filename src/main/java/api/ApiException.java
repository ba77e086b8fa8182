package api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    @Deprecated
    @NonNull
    public final Status mStatus;

    public ApiException(@NonNull Status status) {
        // The message joins status.e and status.f with ": ", and uses empty text when f is null.
        super(status.e + ": " + (status.f == null ? "" : status.f));

        this.mStatus = status;
    }
}
