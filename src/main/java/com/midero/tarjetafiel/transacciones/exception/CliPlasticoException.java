package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliPlastico Exception.
 *
 */
public class CliPlasticoException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliPlasticoException(final String msg) {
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
    public CliPlasticoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
