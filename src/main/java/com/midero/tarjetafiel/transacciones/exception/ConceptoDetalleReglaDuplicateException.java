/*
 * Subclass of ConceptoDetalleReglaException, so handlers of that type catch it too; takes a
 * message and a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoDetalleReglaDuplicateException extends ConceptoDetalleReglaException {

    public ConceptoDetalleReglaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
