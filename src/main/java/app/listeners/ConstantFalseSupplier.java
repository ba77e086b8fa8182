/*
 * A zero-argument Kotlin function that always returns Boolean.FALSE; one shared object is kept in
 * instance.
 */
package app.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantFalseSupplier extends Lambda implements Function0 {
    public static final ConstantFalseSupplier instance = new ConstantFalseSupplier();

    public ConstantFalseSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
