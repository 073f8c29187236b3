/*
 * Subclass of ConceptoException, caught by its handlers; built from a message and a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoNotFoundException extends ConceptoException {

    public ConceptoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
