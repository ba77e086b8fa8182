package app.customization;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndicatorBackgroundColorListener extends Lambda<Unit> implements Function2<Integer, String, Unit> {

    public final CustomizationFragment fragment;

    /**
     * Saves the hex string as the background color; the integer color is unboxed but not used, and
     * the hex string must be non-null.
     */
    @Override public final Unit invoke(Integer color, String colorHex) {
        color.intValue();
        Intrinsics.checkNotNullParameter(colorHex, "colorHex");
        IndicatorSettingsViewModel viewModel = fragment.getViewModel();
        // Saves under INDICATOR_BACKGROUND_COLOR, the key the view model seeds from, then
        // publishes the value.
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
