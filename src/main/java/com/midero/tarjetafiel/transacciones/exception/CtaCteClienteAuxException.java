/*
 * Checked exception that extends Exception directly and wraps a message and a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class CtaCteClienteAuxException extends Exception {

    public CtaCteClienteAuxException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
