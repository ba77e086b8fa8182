/*
 * Base for continuations that must run in the empty coroutine context. The constructor rejects a
 * completion with any other context, and getContext always reports EmptyCoroutineContext.INSTANCE,
 * so every step chained from here agrees on that context. RestrictedSuspendLambda builds its
 * lambda behaviour on top.
 */
package e2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * Continuation base for restricted suspension; a completion must run in the empty coroutine context.
 */
public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {
    public RestrictedContinuationImpl(Continuation<Object> completion) {
        super(completion);
        // A null completion skips the check. Otherwise its context must be the same instance
        // getContext returns, compared by reference.
        if (completion != null) {
            boolean hasEmptyContext;
            if (completion.getContext() == EmptyCoroutineContext.INSTANCE) {
                hasEmptyContext = true;
            } else {
                hasEmptyContext = false;
            }

            if (!hasEmptyContext) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }

    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
