/*
 * Adds function traits to a restricted continuation, so one object serves both as a suspend lambda
 * value with an arity and as its running continuation. The one-argument constructor makes the
 * instance with no completion, and the two-argument one binds a completion whose context the
 * parent checks.
 */
package e2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class RestrictedSuspendLambda extends RestrictedContinuationImpl implements FunctionBase<Object> {
    /**
     * Number of parameters the lambda takes, fixed at construction and reported through
     * FunctionBase.
     */
    private final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String result;
        // Only without a completion is the text rendered from this object as a lambda; otherwise the
        // parent's form is used.
        if (this.getCompletion() == null) {
            String rendered = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
            result = rendered;
        } else {
            result = super.toString();
        }
        return result;
    }

    public RestrictedSuspendLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    /**
     * Passes a null completion, which skips the context check in RestrictedContinuationImpl.
     */
    public RestrictedSuspendLambda(int arity) {
        this(arity, null);
    }
}
