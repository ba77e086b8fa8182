package e2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class i_2 extends c_2 implements FunctionBase<Object> {

    private final int arity;

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String result;
        // Only without a completion is the text rendered as a lambda; otherwise the parent's form is
        // used.
        if (this.getCompletion() == null) {
            result = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(result, "renderLambdaToString(this)");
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
    public i_2(int arity, Continuation<Object> completion) {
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
