/*
 * Checked exception for colaborador errors, created from a message alone or from a message with
 * its cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ColaboradorException extends Exception {

    public ColaboradorException(final String msg) {
        super(msg);
    }

    public ColaboradorException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
