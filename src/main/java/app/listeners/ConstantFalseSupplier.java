package app.listeners;

/**
 * Shared stateless instance; invoke always returns Boolean.FALSE.
 */
public final class ConstantFalseSupplier extends k2.k_2 implements j2.a_2 {
    public static final ConstantFalseSupplier instance = new ConstantFalseSupplier();

    public ConstantFalseSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
