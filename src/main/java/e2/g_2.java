package e2;

/**
 * Continuation base for restricted suspension; a completion must run in the empty coroutine context.
 */
public abstract class g_2 extends a_2 {
    public g_2(c2.d_2<Object> completion) {
        super(completion);
        // A null completion skips the check. Otherwise its context must be the same instance
        // getContext returns, compared by reference.
        if (completion != null) {
            boolean hasEmptyContext;
            if (completion.getContext() == c2.g_2.d) {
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
    public c2.f_2 getContext() {
        return c2.g_2.d;
    }
}
