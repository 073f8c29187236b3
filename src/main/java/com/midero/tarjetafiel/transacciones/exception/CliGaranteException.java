package com.midero.tarjetafiel.transacciones.exception;

/**
 * Garante Exception.
 *
 */
public class CliGaranteException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliGaranteException(final String msg) {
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
    public CliGaranteException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
