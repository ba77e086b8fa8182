/*
 * Base for coroutine continuations that hold their own coroutine context and cache an
 * interceptor-wrapped form of themselves. The context comes from the completion unless passed in.
 * intercepted() builds the wrapper lazily on first call and stores it in a shared field.
 * releaseIntercepted() hands that wrapper back to the same interceptor and then leaves a
 * completion marker in its place.
 */
package e2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class c_2 extends BaseContinuationImpl {

    private final CoroutineContext _context;
    /**
     * Null until intercepted() runs, then either this object or the interceptor's wrapper, and
     * CompletedContinuation after release.
     */
    private transient Continuation<Object> intercepted;

    public c_2(Continuation<Object> completion) {
        // A null completion leaves the context null, so getContext() would then fail its not-null
        // check.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public c_2(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this._context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this._context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    // Wraps this continuation with the context's interceptor once and caches the result.
    public final Continuation<Object> intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor interceptor = getContext().get(ContinuationInterceptor.Key);
            continuation = interceptor != null ? interceptor.interceptContinuation(this) : null;
            // With no interceptor, or one returning null, the continuation stands for itself.
            if (continuation == null) {
                continuation = (Continuation) this;
            }

            this.intercepted = continuation;
        }

        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // Nothing is released when interception never ran or produced no separate wrapper.
        if (continuation != null && continuation != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }

        // Because the field is now non-null, a later intercepted() returns this marker instead of
        // building a new wrapper.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
