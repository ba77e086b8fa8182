/*
 * LiveData observer for the microphone setting on the home activity. It sets switchMic in the
 * service binding to the emitted Boolean. It shows the microphone indicator icon when the value is
 * true and sets it to GONE when false, so the icon then takes no layout space.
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

public final class ServiceSecondarySwitchBinder extends Lambda implements Function1 {
        public final  HomeActivity activity;

        public ServiceSecondarySwitchBinder(HomeActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object value) {
            Boolean enabled = (Boolean)value;
            SwitchCompat switchMic = this.activity.serviceEnabledBinding.switchMic;
            // A null emission throws here, so neither the switch nor the icon ever sees a third
            // state.
            Intrinsics.checkNotNullExpressionValue(enabled, "it");
            switchMic.setChecked(enabled);
            ImageView ivMic = this.activity.getBinding().indicatorsLayout.ivMic;
            int visibility;
            // areEqual compares boxed values, so only TRUE shows the icon.
            if (Intrinsics.areEqual(enabled, true)) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            ivMic.setVisibility(visibility);
            return Unit.INSTANCE;
        }
    }
