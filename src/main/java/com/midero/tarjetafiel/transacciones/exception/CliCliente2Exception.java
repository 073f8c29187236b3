package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliCliente2 Exception.
 *
 */
public class CliCliente2Exception extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliCliente2Exception(final String msg) {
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
    public CliCliente2Exception(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
