package com.midero.tarjetafiel.transacciones.exception;

/**
 * Garante not found exception.
 *
 */
public class CliGaranteNotFoundException extends CliGaranteException {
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
    public CliGaranteNotFoundException(final String msg, final Throwable cause) {
        // Extends CliGaranteException, so a catch of the base type also receives this not-found
        // case.
        super(msg, cause);
    }
}
