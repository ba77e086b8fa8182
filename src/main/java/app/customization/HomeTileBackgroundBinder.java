package app.customization;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.dalvetec.chamela.privacy_guard.ui_data.home.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the home indicator container background from a hex colour string.
 */
public final  class HomeTileBackgroundBinder extends Lambda implements Function1 {
    public final  HomeActivity this$0;


    public HomeTileBackgroundBinder(HomeActivity homeActivity) {
        super(1);
        this.this$0 = homeActivity;
    }

    @Override
    public final Object invoke(Object value) {
        String color = (String)value;
        LinearLayout indicatorContainer = this.this$0.getBinding().indicatorsLayout.indicatorContainer;
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // other text; a null colour leaves the background as it is.
        if (color != null) {
            indicatorContainer.setBackgroundColor(Color.parseColor(color));
        }

        return Unit.INSTANCE;
    }
}
