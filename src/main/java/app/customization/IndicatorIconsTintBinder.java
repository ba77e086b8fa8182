/*
 * LiveData observer that applies one colour string to the tile foreground image of the
 * customization binding and to the camera, microphone and location icons of the indicator layout.
 * The four tints run in turn under identical null checks. A null value therefore changes nothing,
 * and a non-null one reaches all four views unless setImageTint throws part way through.
 */
package app.customization;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.ImageTintKt;

public final class IndicatorIconsTintBinder extends Lambda implements Function1 {
    public final CustomizationFragment this$0;

    public IndicatorIconsTintBinder(CustomizationFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke(Object value){
        String color = (String)value;
        if(color!=null) {
            // tileForeground comes from getCustomizationBinding while the icons come from
            // getBinding, so both bindings must exist before the first non-null emission.
            ImageView tileForeGround = this.this$0.getCustomizationBinding().tileForeground;
            Intrinsics.checkNotNullExpressionValue(tileForeGround, "customizationBinding.tileForeGround");
            ImageTintKt.setImageTint(tileForeGround, color);
        }
        if(color!=null){
            ImageView ivCam = this.this$0.getBinding().indicatorsLayout.ivCam;
            Intrinsics.checkNotNullExpressionValue(ivCam, "binding.indicatorsLayout.ivCam");
            ImageTintKt.setImageTint(ivCam, color);
        }

        if(color!=null){
            ImageView ivMic = this.this$0.getBinding().indicatorsLayout.ivMic;
            Intrinsics.checkNotNullExpressionValue(ivMic, "binding.indicatorsLayout.ivMic");
            ImageTintKt.setImageTint(ivMic, color);
        }

        if(color!=null){
            ImageView ivLoc = this.this$0.getBinding().indicatorsLayout.ivLoc;
            Intrinsics.checkNotNullExpressionValue(ivLoc, "binding.indicatorsLayout.ivLoc");
            ImageTintKt.setImageTint(ivLoc, color);
        }

        return Unit.INSTANCE;
    }
}
