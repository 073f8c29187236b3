/*
 * Checked exception holding a message and a cause; ConceptoNotFoundException extends it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoException extends Exception {

    public ConceptoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
