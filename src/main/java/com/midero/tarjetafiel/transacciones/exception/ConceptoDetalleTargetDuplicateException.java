/*
 * Subclass of ConceptoDetalleTargetException, so handlers of that type catch it too; takes a
 * message and a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoDetalleTargetDuplicateException extends ConceptoDetalleTargetException {

    public ConceptoDetalleTargetDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
