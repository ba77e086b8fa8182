/*
 * Each colour control gets its own instance, fixed by its code. Every tap builds a new colour
 * picker dialog on the fragment's context and attaches the colour listener that the code selects,
 * and that listener hands the picked colour back to the fragment.
 */
package app.customization;

import android.view.View;

import app.dialog.ColorPickerDialog;

/**
 * Opens the colour picker from the customization screen: codes 0 and 1 for the indicator colour,
 * any other for its background colour.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final CustomizationFragment fragment;
    public final int code;

    public ViewClickListener(CustomizationFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws IllegalStateException if the fragment is not attached when the tap
        // arrives.
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(fragment.requireContext());
        switch (code) {
            case 0:
                builder.setColorListener(new IndicatorColorListener(fragment));
                break;
            case 1:
                builder.setColorListener(new IndicatorColorPickListener(fragment));
                break;
            default:
                builder.setColorListener(new IndicatorBackgroundColorListener(fragment));
                break;
        }
        builder.show();
    }
}
