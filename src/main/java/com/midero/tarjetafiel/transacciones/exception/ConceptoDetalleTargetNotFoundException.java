/*
 * Subclass of ConceptoDetalleTargetException, caught by its handlers, that carries a message and
 * the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoDetalleTargetNotFoundException extends ConceptoDetalleTargetException {

    public ConceptoDetalleTargetNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
