/*
 * Checked-change handler for the home activity's switches; the integer given at construction picks
 * the switch. Code 0 compares the requested state with whether the accessibility service is on. It
 * then either reports the current state or sends the user to the system accessibility settings.
 * Codes 1 and 2 and the default persist the camera, microphone or location flag and push it into
 * the view model's LiveData, whose observers then update the switches and icons.
 */
package app.customization;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Toast;

import prefs.SharedPrefManager;

import com.dalvetec.chamela.privacy_guard.ui_data.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final  class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int $agentId;
    public final  HomeActivity this$0;


    public SwitchCheckListener(HomeActivity homeActivity, int i) {
        this.$agentId = i;
        this.this$0 = homeActivity;
    }

    // $agentId selects the switch: 0 service, 1 camera, 2 microphone, otherwise location.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch ($agentId) {
            case 0:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");

                Context applicationContext = this.this$0.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // Worked cases: switching on while the service is on calls showServiceRunning, and
                // switching off while it is off calls showServiceDisabled. The two mismatched
                // cases fall through to the toast and the settings screen, where the user changes
                // the service.
                boolean serviceEnabled = HomeActivity.isAccessibilityServiceEnabled(applicationContext);
                final HomeActivity homeActivity = this.this$0;
                if (z) {
                    if (serviceEnabled) {
                        homeActivity.showServiceRunning();
                        return;
                    }
                } else if (!serviceEnabled) {
                    homeActivity.showServiceDisabled();
                    return;
                }

                Toast.makeText((Context) homeActivity, (CharSequence) (z ? "Turn On Privacy Guard" : "Turn Off Privacy Guard"), Toast.LENGTH_LONG).show();
                homeActivity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                final IndicatorSettingsViewModel viewModel = this.this$0.getViewModel();

                // Writing both the preference and the LiveData keeps the next view model built
                // from the stored values in line with what observers show now.
                SharedPrefManager.putBoolean(viewModel.sharedPrefManager.context, "CAMERA_ENABLED", z);
                viewModel.cameraEnabled.setValue(Boolean.valueOf(z));

                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                final IndicatorSettingsViewModel viewModel1 = this.this$0.getViewModel();

                SharedPrefManager.putBoolean(viewModel1.sharedPrefManager.context, "MIC_ENABLED", z);
                viewModel1.micEnabled.setValue(Boolean.valueOf(z));

                return;
            default:
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                // Turning location on also opens the auto-close dialog, before the value is
                // stored.
                if (z) {
                    this.this$0.showAutoCloseDialog();
                }
                final IndicatorSettingsViewModel viewModel2 = this.this$0.getViewModel();

                SharedPrefManager.putBoolean(viewModel2.sharedPrefManager.context, "LOCATION_ENABLED", z);
                viewModel2.locationEnabled.setValue(Boolean.valueOf(z));

                return;
        }
    }
}
