package e2;

import k2.Intrinsics;

public abstract class c_2 extends a_2 {

    private final c2.f_2 _context;
    private transient c2.d_2<Object> intercepted;

    public c_2(c2.d_2<Object> completion) {
        // A null completion leaves the stored context null.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public c_2(c2.d_2<Object> completion, c2.f_2 context) {
        super(completion);
        this._context = context;
    }

    @Override
    public c2.f_2 getContext() {
        c2.f_2 context = this._context;
        Intrinsics.c(context);
        return context;
    }

    // Wraps this continuation with the context's interceptor once and caches the result.
    public final c2.d_2<Object> intercepted() {
        c2.d_2 continuation = this.intercepted;
        if (continuation == null) {
            c2.e_2 interceptor = getContext().get(c2.e_2.a_2.d);
            continuation = interceptor != null ? interceptor.interceptContinuation(this) : null;
            // With no interceptor, or one that returns null, this object itself is cached, so the
            // lookup runs only once.
            if (continuation == null) {
                continuation = (c2.d_2) this;
            }

            this.intercepted = continuation;
        }

        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        c2.d_2<Object> continuation = this.intercepted;
        // Nothing is released when nothing was cached or the cache holds this object itself.
        if (continuation != null && continuation != this) {
            // The interceptor is fetched again from the context, not stored, so the context must
            // still contain it.
            c2.f_2.b_2 element = getContext().get(c2.e_2.a_2.d);
            Intrinsics.c(element);
            ((c2.e_2) element).releaseInterceptedContinuation(continuation);
        }

        this.intercepted = b_2.d;
    }
}
