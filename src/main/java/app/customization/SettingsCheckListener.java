/*
 * Reacts to checked-state changes of toggles. For kinds 0 to 2 it writes the new state as a
 * boolean preference through the view model's preference context and mirrors it into the matching
 * LiveData. For any other kind it copies the state onto a chip, so target must be a
 * CustomizationFragment for the first three kinds and a Chip otherwise.
 */
package app.customization;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import prefs.SharedPrefManager;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    // 0: vibration, 1: notification, 2: toast (target is the fragment), otherwise: chip (target is the chip)
    public final int kind;
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                IndicatorSettingsViewModel viewModel = ((CustomizationFragment) target).getViewModel();
                SharedPrefManager.putBoolean(viewModel.sharedPrefManager.context, "VIBRATION_ENABLED", isChecked);
                viewModel.vibrationEnabled.setValue(isChecked);
                return;
            }
            case 1: {
                IndicatorSettingsViewModel viewModel = ((CustomizationFragment) target).getViewModel();
                SharedPrefManager.putBoolean(viewModel.sharedPrefManager.context, "NOTIFICATION_ENABLED", isChecked);
                viewModel.notificationEnabled.setValue(isChecked);
                return;
            }
            case 2: {
                IndicatorSettingsViewModel viewModel = ((CustomizationFragment) target).getViewModel();
                SharedPrefManager.putBoolean(viewModel.sharedPrefManager.context, "TOAST_ENABLED", isChecked);
                viewModel.toastEnabled.setValue(isChecked);
                return;
            }
            default:
                ((Chip) target).setChecked(isChecked);
                return;
        }
    }

    public SettingsCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
