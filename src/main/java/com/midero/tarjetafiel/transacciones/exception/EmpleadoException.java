/*
 * Checked exception that keeps a message and a cause; EmpleadoNotFoundException extends it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EmpleadoException extends Exception {

    public EmpleadoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
