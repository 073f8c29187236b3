/*
 * Subclass of ConceptoDetalleException, so its handlers catch it too; takes a message and a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoDetalleDuplicateException extends ConceptoDetalleException {

    public ConceptoDetalleDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
