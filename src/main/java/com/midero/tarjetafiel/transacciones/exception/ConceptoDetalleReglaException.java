/*
 * Checked exception holding a message and its cause; the Duplicate and NotFound variants extend
 * it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoDetalleReglaException extends Exception {

    public ConceptoDetalleReglaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
