package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliSaldoActual Exception.
 *
 */
public class CliSaldoActualException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliSaldoActualException(final String msg) {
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
    public CliSaldoActualException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
