/*
 * Subclass of DetalleReglaPFException, so its handlers catch it too; takes a message and a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class DetalleReglaPFDuplicateException extends DetalleReglaPFException {

    public DetalleReglaPFDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
