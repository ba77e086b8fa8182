/*
 * Unchecked exception that carries a message and cause, or wraps an IOException so callers need
 * not declare it.
 */
package util;

import java.io.IOException;

public final
class DataException extends RuntimeException {
    public DataException(final String message, final Throwable t) {
        super(message, t);
    }
    public DataException() { }

    public DataException(final IOException e) { super(e); }
}
