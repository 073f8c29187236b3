/*
 * Checked exception holding a message and a cause; the Duplicate and NotFound variants extend it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoDetalleException extends Exception {

    public ConceptoDetalleException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
