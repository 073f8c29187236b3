/*
 * Subtype of EventosComercioException with no added state, so a base-type catch also handles it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EventosComercioNotFoundException extends EventosComercioException {

    public EventosComercioNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
