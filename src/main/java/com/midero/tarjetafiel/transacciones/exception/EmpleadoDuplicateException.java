/*
 * Subclass of EmpleadoException, so its handlers catch it too; built from a message and a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EmpleadoDuplicateException extends EmpleadoException {

    public EmpleadoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
