/*
 * Checked exception holding a message and a cause; the Duplicate and NotFound variants extend it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class CtaCteComercioException extends Exception {

    public CtaCteComercioException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
