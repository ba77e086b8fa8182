package app.customization;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IndicatorBackgroundColorListener extends Lambda<Unit> implements Function2<Integer, String, Unit> {

    public final CustomizationFragment fragment;

    /**
     * Saves the hex string as the background color; the integer color is not used.
     */
    @Override public final Unit invoke(Integer color, String colorHex) {
        IndicatorSettingsViewModel viewModel = fragment.getViewModel();
        viewModel.sharedPrefManager.putString("INDICATOR_BACKGROUND_COLOR", colorHex);
        viewModel.indicatorBackgroundColor.setValue(colorHex);
        return Unit.INSTANCE;
    }

    public IndicatorBackgroundColorListener(CustomizationFragment fragment) {
        // Arity 2, matching Function2's two parameters.
        super(2);
        this.fragment = fragment;
    }
}
