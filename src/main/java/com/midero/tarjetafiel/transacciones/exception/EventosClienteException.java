/*
 * Checked base exception with a message and a cause; two subtypes extend it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EventosClienteException extends Exception {

    public EventosClienteException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
