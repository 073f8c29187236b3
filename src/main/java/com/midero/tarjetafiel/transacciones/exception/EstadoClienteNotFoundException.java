/*
 * Subtype of EstadoClienteException with no added state, so a base-type catch also handles it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EstadoClienteNotFoundException extends EstadoClienteException {

    public EstadoClienteNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
