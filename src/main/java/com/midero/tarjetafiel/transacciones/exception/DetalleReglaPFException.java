/*
 * Checked exception holding a message and a cause; the Duplicate and NotFound variants extend it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class DetalleReglaPFException extends Exception {

    public DetalleReglaPFException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
