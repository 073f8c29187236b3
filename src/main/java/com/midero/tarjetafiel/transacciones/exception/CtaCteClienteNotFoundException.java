/*
 * Subclass of CtaCteClienteException that carries a message and the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class CtaCteClienteNotFoundException extends CtaCteClienteException {

    public CtaCteClienteNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
