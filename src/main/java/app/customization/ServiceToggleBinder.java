/*
 * LiveData observer for the location setting on the home activity. It sets switchLocation in the
 * service binding to the emitted Boolean and shows or removes the location indicator icon. On a
 * true value it also opens the activity's auto-close dialog.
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

public final  class ServiceToggleBinder extends Lambda implements Function1 {
        public final  HomeActivity activity;

        public ServiceToggleBinder(HomeActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object value) {
            Boolean enabled = (Boolean)value;
            SwitchCompat switchLocation = this.activity.serviceEnabledBinding.switchLocation;
            // A null emission throws here; this check also keeps the unboxing in the if below from
            // failing.
            Intrinsics.checkNotNullExpressionValue(enabled, "it");
            switchLocation.setChecked(enabled);

            ImageView ivLoc = this.activity.getBinding().indicatorsLayout.ivLoc;
            int visibility = Intrinsics.areEqual(enabled, true) ? View.VISIBLE : View.GONE;

            ivLoc.setVisibility(visibility);
            // Runs on every true emission, including the current value that LiveData delivers when
            // observation starts.
            if (enabled) {
                this.activity.showAutoCloseDialog();
            }

            return Unit.INSTANCE;
        }
    }
