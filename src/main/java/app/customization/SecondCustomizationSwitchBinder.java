/*
 * LiveData observer that copies an emitted Boolean into the customization screen's
 * notificationSwitch and returns Unit, as Function1 requires.
 */
package app.customization;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Mirrors a Boolean LiveData value onto notificationSwitch.
 */
public final class SecondCustomizationSwitchBinder extends Lambda implements Function1 {
    public final CustomizationFragment this$0;

    public SecondCustomizationSwitchBinder( CustomizationFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke( Object value) {
        Boolean ng = (Boolean)value;
        SwitchCompat secondSwitch = this.this$0.getCustomizationBinding().notificationSwitch;
        // A null emission throws here, before the switch is touched.
        Intrinsics.checkNotNullExpressionValue(ng, "it");
        // setChecked notifies a checked-change listener only when the state really changes.
        secondSwitch.setChecked(ng);
        return Unit.INSTANCE;
    }
}
