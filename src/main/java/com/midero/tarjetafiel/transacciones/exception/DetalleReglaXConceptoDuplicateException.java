/*
 * Subclass of DetalleReglaXConceptoException, so handlers of that type catch it too; takes a
 * message and a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class DetalleReglaXConceptoDuplicateException extends DetalleReglaXConceptoException {

    public DetalleReglaXConceptoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
