/*
 * LiveData observer that resizes the three indicator icons in the customization fragment's preview
 * to the chosen IndicatorSize. It reads size.getValue once for each icon and passes it to
 * ImageTintKt.applyIconSize, together with the camera, microphone and location ImageViews in that
 * order.
 */
package app.customization;

import android.widget.ImageView;

import app.indicator.IndicatorSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.ImageTintKt;

public final class IndicatorIconsSizeBinder extends Lambda implements Function1 {
    public final CustomizationFragment this$0;

    public IndicatorIconsSizeBinder(CustomizationFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke(Object value){
        // There is no null check: a null emission throws at the first size.getValue() before any
        // icon changes.
        IndicatorSize size = (IndicatorSize)value;
        ImageView ivCam = this.this$0.getBinding().indicatorsLayout.ivCam;
        Intrinsics.checkNotNullExpressionValue(ivCam, "binding.indicatorsLayout.ivCam");
        ImageTintKt.applyIconSize(size.getValue(), ivCam);

        ImageView ivMic = this.this$0.getBinding().indicatorsLayout.ivMic;
        Intrinsics.checkNotNullExpressionValue(ivMic, "binding.indicatorsLayout.ivMic");
        ImageTintKt.applyIconSize(size.getValue(), ivMic);

        ImageView ivLoc = this.this$0.getBinding().indicatorsLayout.ivLoc;
        Intrinsics.checkNotNullExpressionValue(ivLoc, "binding.indicatorsLayout.ivLoc");
        ImageTintKt.applyIconSize(size.getValue(), ivLoc);

        return Unit.INSTANCE;
    }
}
