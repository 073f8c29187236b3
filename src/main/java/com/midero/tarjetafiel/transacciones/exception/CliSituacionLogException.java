package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliSituacionLog Exception.
 *
 */
public class CliSituacionLogException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliSituacionLogException(final String msg) {
        // No cause is set here; initCause can attach one afterwards, but only once per instance.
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
    public CliSituacionLogException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
