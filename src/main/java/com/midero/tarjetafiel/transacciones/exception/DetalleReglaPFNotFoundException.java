/*
 * Subclass of DetalleReglaPFException that carries a message and the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class DetalleReglaPFNotFoundException extends DetalleReglaPFException {

    public DetalleReglaPFNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
