/*
 * ApiException subtype that adds nothing but its type, letting callers catch these status failures
 * separately.
 */
package api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {

    public StatusException(@NonNull Status status) {
        super(status);
    }
}
