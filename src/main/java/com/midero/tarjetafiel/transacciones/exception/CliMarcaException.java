package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliMarca Exception.
 *
 */
public class CliMarcaException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliMarcaException(final String msg) {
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
    public CliMarcaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
