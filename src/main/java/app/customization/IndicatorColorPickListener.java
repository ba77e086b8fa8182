/*
 * Handles a picked color the same way IndicatorColorListener does: the hex string is stored under
 * INDICATOR_COLOR and set on the view model's indicatorColor, while the integer color is ignored.
 */
package app.customization;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IndicatorColorPickListener extends Lambda<Unit> implements Function2<Integer, String, Unit> {

    public final CustomizationFragment fragment;

    @Override public final Unit invoke(Integer color, String colorHex) {
        IndicatorSettingsViewModel viewModel = fragment.getViewModel();
        viewModel.sharedPrefManager.putString("INDICATOR_COLOR", colorHex);
        viewModel.indicatorColor.setValue(colorHex);
        return Unit.INSTANCE;
    }

    public IndicatorColorPickListener(CustomizationFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
