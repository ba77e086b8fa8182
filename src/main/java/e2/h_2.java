package e2;

import k2.Intrinsics;
import k2.s_2;
import k2.t_2;

public abstract class h_2 extends g_2 implements k2.g_2<Object> {
    private final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String result;
        // Only without a completion is the text rendered from this object by t_2.a; otherwise the
        // parent's form is used.
        if (this.getCompletion() == null) {
            s_2.a.getClass();
            String rendered = t_2.a(this);
            Intrinsics.e(rendered, "renderLambdaToString(this)");
            result = rendered;
        } else {
            result = super.toString();
        }
        return result;
    }

    public h_2(int arity, c2.d_2<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    /**
     * Passes a null completion, which skips the context check in g_2.
     */
    public h_2(int arity) {
        this(arity, null);
    }
}
