package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliAdicional Exception.
 *
 */
public class CliAdicionalException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliAdicionalException(final String msg) {
        // No cause is set here; initCause can attach one afterwards, but a second call throws
        // IllegalStateException.
        super(msg);
    }

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CliAdicionalException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
