/*
 * Checked base exception with a message and a cause; two subtypes extend it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EstadoCobranzaException extends Exception {

    public EstadoCobranzaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
