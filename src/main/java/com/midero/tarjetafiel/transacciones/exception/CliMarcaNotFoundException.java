package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliMarca not found exception.
 *
 */
public class CliMarcaNotFoundException extends CliMarcaException {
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
    public CliMarcaNotFoundException(final String msg, final Throwable cause) {
        // Extends CliMarcaException, so a handler for the base type also receives this not-found
        // case.
        super(msg, cause);
    }
}
