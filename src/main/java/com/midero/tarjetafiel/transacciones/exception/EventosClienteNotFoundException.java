/*
 * Subtype of EventosClienteException with no added state, so a base-type catch also handles it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EventosClienteNotFoundException extends EventosClienteException {

    public EventosClienteNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
