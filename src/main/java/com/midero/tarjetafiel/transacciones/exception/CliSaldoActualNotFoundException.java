package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliSaldoActual not found exception.
 *
 */
public class CliSaldoActualNotFoundException extends CliSaldoActualException {
    /**
     * Serial Version.
     */
    private static final long serialVersionUID = -8268157569413364731L;

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CliSaldoActualNotFoundException(final String msg, final Throwable cause) {
        // Extends CliSaldoActualException, so a catch of the base type also receives this
        // not-found case.
        super(msg, cause);
    }
}
