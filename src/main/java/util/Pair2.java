/*
 * Immutable, serializable pair of two values that may be null. Each value has two getters that
 * return the same field. Equality, hashing and the "(first, second)" string all go by both values.
 */
package util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final
class Pair2<A, B> implements Serializable {
    public Pair2(final A first, final B second) {
        super(); 
        this.first = first;
        this.second = second;
    }

    public final A getFirst() { return first; }
    public final B getSecond() { return second; }

    public final A getFirstValue() { return first; }
    public final B getSecondValue() { return second; }

    private final A first;
    private final B second;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;

        if (!(other instanceof Pair2)) return false;

        final var o = (Pair2<?, ?>) other;

        // Intrinsics.areEqual treats two nulls as equal, so pairs of nulls compare equal.
        if (!Intrinsics.areEqual(first, o.first)) return false;
        
        if (!Intrinsics.areEqual(second, o.second)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Nulls hash as 0; for example, first null and second "a" (hash 97) give 0*31+97 = 97.
        int result  = first == null ? 0 : first.hashCode();
        result      = result * 31 + (second != null ? second.hashCode() : 0);

        return result;
    }

    @Override
    public final String toString() { return "(" + first + ", " + second + ")"; }
}
