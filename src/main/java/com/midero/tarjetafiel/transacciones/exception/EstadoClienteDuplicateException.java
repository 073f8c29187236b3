/*
 * Subtype of EstadoClienteException, so callers catching the base type also receive this one.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EstadoClienteDuplicateException extends EstadoClienteException {

    public EstadoClienteDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
