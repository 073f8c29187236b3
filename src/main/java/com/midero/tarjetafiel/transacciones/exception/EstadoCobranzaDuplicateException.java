/*
 * Subtype of EstadoCobranzaException, so callers catching the base type also receive this one.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EstadoCobranzaDuplicateException extends EstadoCobranzaException {

    public EstadoCobranzaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
