/*
 * Checked exception holding a message and its cause; the Duplicate and NotFound variants extend
 * it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class DetalleReglaXConceptoException extends Exception {

    public DetalleReglaXConceptoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
