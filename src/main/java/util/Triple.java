/*
 * Immutable, serializable triple whose constructor takes three Long values and stores them as the
 * generic types A, B and C through unchecked casts. Equality, hashing and the "(first, second,
 * third)" string go by all three values, and each may be null.
 */
package util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public
final class Triple<A, B, C> implements Serializable {
    private final A first;
    private final B second;
    private final C third;

    /**
     * The casts are unchecked under erasure, so a mismatched A, B or C surfaces only where a
     * getter's result is used as that type.
     */
    public Triple(final Long first, final Long second, final Long third) {
        super();
        this.first = (A) first;
        this.second = (B) second;
        this.third = (C) third;
    }
    public final A getFirst() { return first; }
    public final B getSecond() { return second; }
    public final C getThird() { return third; }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;

        if (!(other instanceof Triple)) return false;

        final var o = (Triple<?, ?, ?>) other;

        // Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(first, o.first)) return false;

        if (!Intrinsics.areEqual(second, o.second)) return false;

        if (!Intrinsics.areEqual(third, o.third)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Nulls hash as 0; for example, 1L, 2L, 3L give (1*31+2)*31+3 = 1026.
        int result = first == null ? 0 : first.hashCode();
        result = result * 31 + (second == null ? 0 : second.hashCode());
        result = result * 31 + (third == null ? 0 : third.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
