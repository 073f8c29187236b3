/*
 * Subclass of ConceptoDetalleReglaException that carries a message and the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoDetalleReglaNotFoundException extends ConceptoDetalleReglaException {

    public ConceptoDetalleReglaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
