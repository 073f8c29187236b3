package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliCredPend Exception.
 *
 */
public class CliCredPendException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliCredPendException(final String msg) {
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
    public CliCredPendException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
