/*
 * LiveData observer for the camera setting on the home activity. It sets switchCamera in the
 * service binding to the emitted Boolean, then shows the camera indicator icon when true and sets
 * it to GONE when false.
 */
package app.customization;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.dalvetec.chamela.privacy_guard.ui_data.home.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceSwitchBinder extends Lambda implements Function1 {
    public final HomeActivity activity;

    public ServiceSwitchBinder(HomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean enabled = (Boolean)value;
        SwitchCompat switchCamera = this.activity.serviceEnabledBinding.switchCamera;
        // A null emission throws here, before the switch or the icon changes.
        Intrinsics.checkNotNullExpressionValue(enabled, "it");
        switchCamera.setChecked(enabled);
        ImageView ivCam = this.activity.getBinding().indicatorsLayout.ivCam;
        int visibility;
        if (Intrinsics.areEqual(enabled, true)) {
            visibility = View.VISIBLE;
        } else {
            // GONE rather than INVISIBLE drops the icon's space, so the remaining indicators close
            // up.
            visibility = View.GONE;

        }
        ivCam.setVisibility(visibility);
        return Unit.INSTANCE;
    }
}
