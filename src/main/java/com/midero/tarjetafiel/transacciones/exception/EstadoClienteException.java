/*
 * Checked base exception with a message and a cause; two subtypes extend it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EstadoClienteException extends Exception {

    public EstadoClienteException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
