/*
 * Subclass of ComercioFormaPagoException, so its handlers catch it too; takes a message and a
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ComercioFormaPagoDuplicateException extends ComercioFormaPagoException {

    public ComercioFormaPagoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
