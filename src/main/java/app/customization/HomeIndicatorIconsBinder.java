/*
 * LiveData observer that tints the camera, microphone and location indicator icons of the home
 * activity with one colour string. Each null check guards one icon, so a null emission leaves
 * every tint as it was. Which string formats are accepted depends on ImageTintKt.setImageTint.
 */
package app.customization;

import android.widget.ImageView;

import com.dalvetec.chamela.privacy_guard.ui_data.home.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.ImageTintKt;

public final class HomeIndicatorIconsBinder extends Lambda implements Function1 {
    public final HomeActivity this$0;

    public HomeIndicatorIconsBinder( HomeActivity homeActivity) {
        super(1);
        this.this$0 = homeActivity;
    }

    @Override
    public final Object invoke(Object value) {
        String color = (String)value;
        // The three checks test the same value, so either all three icons change or none does.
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
