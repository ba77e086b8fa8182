/*
 * Pins the behaviour of small runtime classes, called straight from Java. These are two lazy
 * holders, the pair, triple and result value types, continuation bases driven by a hand-made
 * interceptor, a supplier that returns false, and an adapter from a Kotlin function to a LiveData
 * observer. Each test builds the object, calls it, and compares the result or the side effect it
 * records.
 */
package util;

import static org.junit.Assert.*;

import androidx.lifecycle.Observer;

import app.customization.LiveDataObserverAdapter;
import app.listeners.ConstantFalseSupplier;

import e2.*;

import java.util.*;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class KotlinRuntimeFragmentsTest {
    @Test
    public void lazyComputesOnceAndTellsWhetherInitialized() {
        // One counter serves both lazies, held in an array so that the lambdas can change it; the
        // first lazy yields v0 and the second v1.
        int[] calls = {0};
        for (Lazy<String> lazy : List.of(new SynchronizedLazy<>(() -> "v" + calls[0]++), new AtomicLazy<String>(() -> "v" + calls[0]++))) {
            assertFalse(lazy.isInitialized());
            // Before the first read, toString shows a fixed message instead of running the
            // initializer.
            assertEquals("Lazy value not initialized yet.", lazy.toString());
            String value = lazy.getValue();
            assertTrue(lazy.isInitialized());
            assertEquals(value, lazy.toString());
        }
        // Two calls for two lazies: reading isInitialized or toString never reruns the
        // initializer.
        assertEquals(2, calls[0]);
    }

    @Test
    public void valueTypesCompareAndPrintByTheirParts() {
        assertEquals(new Pair2<>("a", 1), new Pair2<>("a", 1));
        assertEquals("(a, 1)", new Pair2<>("a", 1).toString());
        Triple<Long, Long, Long> triple = new Triple<>(1L, 2L, 3L);
        assertEquals(new Triple<>(1L, 2L, 3L), triple);
        assertNotEquals(new Triple<>(1L, 2L, 4L), triple);
        assertEquals("(1, 2, 3)", triple.toString());
        Exception error = new Exception("x");
        Result.Failure failure = new Result.Failure(error);
        assertEquals(new Result.Failure(error), failure);
        // Failures are equal only over the same exception object. Exception has no value equality,
        // so a second one with the same message differs.
        assertNotEquals(new Result.Failure(new Exception("x")), failure);
        assertEquals("Failure(java.lang.Exception: x)", failure.toString());
        // exceptionOrNull takes the raw stored value: a Failure gives its exception, and anything
        // else gives null.
        assertSame(error, Result.exceptionOrNull(failure));
        assertEquals("Success(a)", new Result<>("a").toString());
        // Wrapping a Failure prints as that failure.
        assertEquals("Failure(java.lang.Exception: x)", new Result<>(failure).toString());
        assertNotEquals(new Result<>("b"), new Result<>("a"));
        assertNull(Result.exceptionOrNull(error));
    }

    // A completion whose context is itself, an interceptor.
    static final class InterceptingCompletion extends AbstractCoroutineContextElement
            implements ContinuationInterceptor, Continuation<Object> {
        /**
         * Counts calls to interceptContinuation and records what was released.
         */
        int asked;
        Continuation<?> released;
        /**
         * Keyed as the interceptor, so looking up ContinuationInterceptor in its own context
         * returns this object.
         */
        InterceptingCompletion() { super(ContinuationInterceptor.Key); }
        @Override
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            asked++;
            // Every continuation is intercepted to this same object.
            return (Continuation) this;
        }

        @Override public void releaseInterceptedContinuation(Continuation<?> continuation) { released = continuation; }
        @Override public CoroutineContext getContext() { return this; }
        @Override public void resumeWith(Object result) { }
    }

    @Test
    public void continuationBasesInterceptOnceRestrictTheContextAndRenderLambdas() {
        var interceptor = new InterceptingCompletion();
        c_2 step = new c_2(interceptor) {
            @Override protected Object invokeSuspend(Object result) { return result; }
        };
        // intercepted() asks the interceptor in the completion's context once, then caches the
        // answer.
        Continuation<Object> intercepted = step.intercepted();
        assertSame(intercepted, step.intercepted());
        assertEquals(1, interceptor.asked);
        // Release hands the cached continuation to the interceptor and leaves
        // CompletedContinuation.INSTANCE in its place.
        step.releaseIntercepted();
        assertSame(intercepted, interceptor.released);
        assertSame(CompletedContinuation.INSTANCE, step.intercepted());

        // A restricted continuation needs a completion whose context is EmptyCoroutineContext.
        // This completion's context is the interceptor, so construction throws.
        assertThrows(IllegalArgumentException.class, () -> new RestrictedContinuationImpl(interceptor) {
            @Override protected Object invokeSuspend(Object result) { return result; }
        });

        class Lambda extends i_2 implements Function1<Object, Object> {
            Lambda() { super(1); }
            @Override protected Object invokeSuspend(Object result) { return result; }
            @Override public Object invoke(Object value) { return value; }
        }
        // toString renders the lambda by its Function1 type and that type's generic arguments.
        assertEquals("Function1<java.lang.Object, java.lang.Object>", new Lambda().toString());
    }

    @Test
    public void constantFalseSupplierAnswersFalseAndObserverAdapterPassesEveryValueOn() {
        assertEquals(Boolean.FALSE, ConstantFalseSupplier.instance.invoke());
        List<String> seen = new ArrayList<>();
        // The adapter forwards each value to the function in arrival order, null included.
        Observer<String> observer = new LiveDataObserverAdapter<String>(0, value -> {
            seen.add(value);
            return Unit.INSTANCE;
        });
        observer.onChanged("a");
        observer.onChanged(null);
        assertEquals(Arrays.asList("a", null), seen);
    }
}
