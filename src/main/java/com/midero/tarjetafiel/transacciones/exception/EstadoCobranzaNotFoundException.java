/*
 * Subtype of EstadoCobranzaException with no added state, so a base-type catch also handles it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EstadoCobranzaNotFoundException extends EstadoCobranzaException {

    public EstadoCobranzaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
