/*
 * Subclass of ColaboradorException, so its handlers catch it too; built from a message and a
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ColaboradorNotFoundException extends ColaboradorException {

    public ColaboradorNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
