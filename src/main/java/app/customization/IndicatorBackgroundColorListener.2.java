package app.customization;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a colour pick. The position argument is unboxed but ignored, and the colour must be a
 * non-null String.
 */
public final class IndicatorBackgroundColorListener extends Lambda implements Function2 {
    public final CustomizationFragment this$0;

    public IndicatorBackgroundColorListener(CustomizationFragment fragment) {
        super(2);
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke(Object position, Object color) {
        ((Number) position).intValue();
        String colorHex = (String) color;
        Intrinsics.checkNotNullParameter(colorHex, "colorHex");
        IndicatorSettingsViewModel viewModel = this.this$0.getViewModel();
        // Saves under INDICATOR_BACKGROUND_COLOR, the key the view model seeds from, then
        // publishes the value.
        viewModel.prefManager.putString("INDICATOR_BACKGROUND_COLOR", colorHex);
        viewModel.indicatorBackgroundColor.setValue(colorHex);

        return Unit.INSTANCE;
    }
}
