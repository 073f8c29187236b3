package com.midero.tarjetafiel.transacciones.exception;

/**
 * Cliente Exception.
 *
 */
public class CliClienteException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliClienteException(final String msg) {
        // The cause stays unset, so initCause may supply one later, but only once per instance.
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
    public CliClienteException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
