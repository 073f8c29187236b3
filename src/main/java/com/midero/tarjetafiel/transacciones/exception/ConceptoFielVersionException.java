/*
 * Checked exception holding a message and its cause; the Duplicate and NotFound variants extend
 * it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoFielVersionException extends Exception {

    public ConceptoFielVersionException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
