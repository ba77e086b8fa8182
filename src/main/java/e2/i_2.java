package e2;

import k2.Intrinsics;
import k2.s_2;
import k2.t_2;

public abstract class i_2 extends c_2 implements k2.g_2<Object> {

    private final int arity;

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String result;
        // Only without a completion is the text rendered by t_2.a; otherwise the parent's form is
        // used.
        if (this.getCompletion() == null) {
            s_2.a.getClass();
            result = t_2.a(this);
            Intrinsics.e(result, "renderLambdaToString(this)");
        } else {
            result = super.toString();
        }

        return result;
    }

    /**
     * Create a new suspend lambda.
     *
     * @param arity  the arity of the lambda.
     */
    public i_2(int arity, c2.d_2<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    /**
     * With a null completion, the stored context is null too, since c_2 takes it from the
     * completion.
     */
    public i_2(int arity) {
        this(arity, null);
    }
}
