/*
 * Subclass of ComercioFormaPagoException that carries a message and the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ComercioFormaPagoNotFoundException extends ComercioFormaPagoException {

    public ComercioFormaPagoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
