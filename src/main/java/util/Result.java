package util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public
final class Result<T> implements Serializable {
    /**
     * Holds either the success value itself or a Failure wrapping the exception.
     */
    private Object value;

    /** Wraps a success value, or a Failure. */
    public Result(Object value) {
        this.value = value;
    }

    /**
     * Returns the exception of a failure, or null for any other value.
     */
    public static final Throwable exceptionOrNull(Object o) {
        // Returns null for any non-Failure argument, including null.
        return (o instanceof Failure) ? ((Failure) o).exception : null;
    }

    /**
     * Represents failure.
     */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        /**
         * Uses the exception's equals; Throwable keeps Object identity, so different exceptions
         * with the same message differ.
         */
        public final boolean equals(Object other) {
            if (!(other instanceof Failure))
                return false;
            if (!(Intrinsics.areEqual(this.exception, ((Failure) other).exception)))
                return false;
            return true;
        }

        public final int hashCode() {
            return this.exception.hashCode();
        }

        public final String toString() {
            final StringBuilder sb = new StringBuilder("Failure(");
            sb.append(this.exception).append(')');

            return sb.toString();
        }
    }

    /**
     * Returns a string `Success(v)` if this is a successful result
     * with value `v` or `Failure(e)` if this is a failure with exception `e`.
     */
    public final String toString() {
        // A failure prints as Failure(e) rather than Success(Failure(e)).
        return (value instanceof Failure) ? ((Failure) value).toString()
                : ("Success(" + value + ")");
    }

    public final boolean equals(Object other) {
        return (other instanceof Result) && Intrinsics.areEqual(value, ((Result<?>) other).value);
    }

    /**
     * A null success value hashes to 0.
     */
    public final int hashCode() { return value == null ? 0 : value.hashCode(); }
}
