/*
 * Subtype of EventosComercioException, so callers catching the base type also receive this one.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EventosComercioDuplicateException extends EventosComercioException {

    public EventosComercioDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
