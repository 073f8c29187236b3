/*
 * Subtype of EventosClienteException, so callers catching the base type also receive this one.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EventosClienteDuplicateException extends EventosClienteException {

    public EventosClienteDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
