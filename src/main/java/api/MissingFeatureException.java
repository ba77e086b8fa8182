/*
 * Unsupported-operation error for an unavailable feature; its message is Missing followed by
 * String.valueOf of the feature, so a null feature reads Missing null.
 */
package api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    private final Feature feature;

    public MissingFeatureException(@NonNull Feature feature) {
        this.feature = feature;
    }

    @Override
    @NonNull
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
