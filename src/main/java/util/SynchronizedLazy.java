/*
 * Computes a value lazily under a lock, so the initializer finishes at most once. getValue first
 * reads the volatile _value without locking. Only while _value holds the sentinel does it
 * synchronize, check again, run the initializer, publish the result and drop the initializer. If
 * the initializer throws, nothing is stored and a later call retries.
 */
package util;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final
class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    private Function0<? extends T> initializer;
    /**
     * Volatile so that the first read in getValue, made without the lock, sees a value published
     * under the lock.
     */
    private volatile Object _value;
    private final Object lock;

    @Override
    public final String toString() {
        final   boolean hasVal = _value != ImageTintKt.UNINITIALIZED_VALUE;
        // The value is read only once it is initialized, so toString never triggers
        // initialization.
        final   String val = hasVal?(String.valueOf(this.getValue())):"Lazy value not initialized yet.";

        return val;
    }

    public SynchronizedLazy(final Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = ImageTintKt.UNINITIALIZED_VALUE;
        // Locks on the instance itself, so outside code synchronizing on it contends with
        // initialization.
        this.lock = this;
    }

    public final T getValue() {
        Object tempValue1 = this._value;
        Object tempValue2;
        if(tempValue1 != ImageTintKt.UNINITIALIZED_VALUE) {
            tempValue2 = tempValue1;
        } else {
            synchronized (lock) {
                // Second check inside the lock: another thread may have initialized the value
                // while this one waited.
                tempValue1 = this._value;
                if(tempValue1 != ImageTintKt.UNINITIALIZED_VALUE) {
                    tempValue2 = tempValue1;
                } else {
                    Function0 tempFunction1 = this.initializer;
                    Intrinsics.checkNotNull(tempFunction1);
                    Object newValue = tempFunction1.invoke();

                    // Stored before the initializer is cleared, because readers outside the lock
                    // look only at _value.
                    this._value = newValue;
                    this.initializer = null;
                    tempValue2 = newValue;
                }
            }
        }
        return (T) tempValue2;
    }

    /** True once a value is stored; it never runs the initializer. */
    @Override
    public final boolean isInitialized() {
        return _value != ImageTintKt.UNINITIALIZED_VALUE;
    }
}
