/*
 * LiveData observer that copies an emitted Boolean into the customization screen's toastSwitch and
 * returns Unit, as Function1 requires.
 */
package app.customization;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Mirrors a Boolean LiveData value onto toastSwitch.
 */
public final class ThirdCustomizationSwitchBinder extends Lambda implements Function1 {
    public final CustomizationFragment this$0;

    public ThirdCustomizationSwitchBinder( CustomizationFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean ng = (Boolean)value;
        SwitchCompat thirdSwitch = this.this$0.getCustomizationBinding().toastSwitch;
        // A null emission throws here, before the switch is touched.
        Intrinsics.checkNotNullExpressionValue(ng, "it");
        // setChecked notifies a checked-change listener only when the state really changes.
        thirdSwitch.setChecked(ng);

        return Unit.INSTANCE;
    }
}
