/*
 * Contract for an object that reports a Status, which must not be null.
 */
package api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface HasStatus {
    @NonNull
    Status getStatus();
}
