/*
 * Subtype of EmpleadoException, so a catch of the base type also catches this one.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EmpleadoNotFoundException extends EmpleadoException {

    public EmpleadoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
