/*
 * Subclass of ConceptoDetalleException that carries a message and the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoDetalleNotFoundException extends ConceptoDetalleException {

    public ConceptoDetalleNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
