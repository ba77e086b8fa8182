/*
 * LiveData observer that applies a background colour string both to the tile background image of
 * the customization binding and to the indicator container of the indicator layout. A null value
 * changes neither. Color.parseColor accepts #RRGGBB, #AARRGGBB and a few colour names. It throws
 * IllegalArgumentException on other text, after the tile has already been tinted.
 */
package app.customization;

import android.graphics.Color;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.ImageTintKt;

public final class TileBackgroundColorBinder extends Lambda implements Function1 {
    public final CustomizationFragment this$0;

    public TileBackgroundColorBinder( CustomizationFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke(Object value){
        String color = (String)value;
        if(color!=null) {
            ImageView tileBackGround =this.this$0.getCustomizationBinding().tileBackground;
            Intrinsics.checkNotNullExpressionValue(tileBackGround, "customizationBinding.tileBackGround");
            ImageTintKt.setImageTint(tileBackGround, color);
            this.this$0.getBinding().indicatorsLayout.indicatorContainer.setBackgroundColor(Color.parseColor(color));
        }

        return Unit.INSTANCE;
    }
}
