/*
 * Subclass of CtaCteClienteException, so its handlers catch it too; takes a message and a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class CtaCteClienteDuplicateException extends CtaCteClienteException {

    public CtaCteClienteDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
