/*
 * Unchecked exception that takes a message but no cause, so callers need not declare it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class FechaFacturacionNulaException extends RuntimeException {

    public FechaFacturacionNulaException(final String msg) {
        super(msg);
    }
}
