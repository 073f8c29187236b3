/*
 * Subclass of CtaCteComercioException that carries a message and the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class CtaCteComercioNotFoundException extends CtaCteComercioException {

    public CtaCteComercioNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
