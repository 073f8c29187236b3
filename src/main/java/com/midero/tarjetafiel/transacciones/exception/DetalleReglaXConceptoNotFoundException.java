/*
 * Subclass of DetalleReglaXConceptoException, caught by its handlers, that carries a message and
 * the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class DetalleReglaXConceptoNotFoundException extends DetalleReglaXConceptoException {

    public DetalleReglaXConceptoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
