/*
 * LiveData observer that sets the alpha of the whole indicator layout in the customization
 * fragment from an IndicatorOpacity, converting the enum to a float with getValue.
 */
package app.customization;

import android.view.View;

import app.indicator.IndicatorOpacity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndicatorLayoutOpacityBinder extends Lambda implements Function1 {

    public final CustomizationFragment this$0;

    public IndicatorLayoutOpacityBinder(CustomizationFragment fragment) {
        super(1);
        this.this$0= fragment;

    }

    @Override
    public final Object invoke(Object value) {
        // A null emission throws at getValue. View.setAlpha expects 0 to 1, so
        // IndicatorOpacity.getValue is expected to return a fraction.
        IndicatorOpacity opacity = (IndicatorOpacity)value;
        View root = this.this$0.getBinding().indicatorsLayout.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.indicatorsLayout.root");
        float newAlpha = opacity.getValue();
        root.requestLayout();
        root.setAlpha(newAlpha);

        return Unit.INSTANCE;
    }
}
