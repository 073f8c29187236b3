/*
 * Subclass of ComercioConceptoException that carries a message and the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ComercioConceptoNotFoundException extends ComercioConceptoException {

    public ComercioConceptoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
