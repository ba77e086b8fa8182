/*
 * Computes a value lazily, on first request, without taking locks. The _value field starts at a
 * sentinel. When getValue sees the sentinel, it runs the initializer and publishes the result with
 * a compare-and-set through the static field updater. Several threads may compute a value, but
 * every caller ends up with the single stored one. The publishing thread then drops the
 * initializer. isInitialized and toString only compare _value against the sentinel.
 */
package util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final
class AtomicLazy<T> implements Lazy<T>, Serializable {
    /**
     * Holds the sentinel until a value is published; volatile so readers without a lock see the
     * published value.
     */
    private volatile Object _value;
    /**
     * Cleared after a successful publish; a null seen here means a value is already stored.
     */
    private volatile Function0<? extends T> initializer;
    private Object finalValue;
    /**
     * Bound reflectively to the volatile Object field _value when the class is initialized;
     * renaming or retyping that field breaks it.
     */
    public static final AtomicReferenceFieldUpdater<AtomicLazy<?>, Object> UPDATER;

    public AtomicLazy(Function0<? extends T> initializer) {
        this.initializer = initializer;
        this._value = ImageTintKt.UNINITIALIZED_VALUE;
        this.finalValue = ImageTintKt.UNINITIALIZED_VALUE;
    }

    @Override
    public final String toString() {
        final   boolean hasVal = _value != ImageTintKt.UNINITIALIZED_VALUE;
        // The value is read only once it is initialized, so toString never runs the initializer.
        final   String val = hasVal?(String.valueOf(this.getValue())):"Lazy value not initialized yet.";

        return val;
    }

    // The initializer may run on several threads; the first value stored wins.
    public final T getValue() {
        Object tempValue1 = this._value;
        Object tempValue2;
        if(tempValue1 != ImageTintKt.UNINITIALIZED_VALUE) {
            tempValue2 = tempValue1;
        } else {
            Function0 tempFunction1 = this.initializer;
            // A null initializer means a value was already stored, so re-reading _value returns
            // it.
            if(tempFunction1 == null) {
                tempValue2 = this._value;
            } else {
                tempValue2 = tempFunction1.invoke();
                label61: {
                    AtomicReferenceFieldUpdater tempUpdater = UPDATER;
                    ImageTintKt tempInitialValue = ImageTintKt.UNINITIALIZED_VALUE;
                    boolean result;
                    // Retries the compare-and-set while the field still reads as the sentinel; it
                    // exits with result false once another thread's value is there.
                    do {
                        if(tempUpdater.compareAndSet(this, tempInitialValue, tempValue2)){
                            result = true;
                            break;
                        }

                        result = false;
                    } while(tempUpdater.get(this) == tempInitialValue);
                    if(result) {
                        this.initializer = null;
                        break label61;
                    }

                    // Lost the race: the locally computed value is discarded and the stored one is
                    // returned.
                    tempValue2 = this._value;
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

    static {
        AtomicReferenceFieldUpdater createdUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "_value");

        UPDATER = createdUpdater;
    }
}
