package com.midero.tarjetafiel.transacciones.exception;

/**
 * Cliente not found exception.
 *
 */
public class CliClienteNotFoundException extends CliClienteException {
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
    public CliClienteNotFoundException(final String msg, final Throwable cause) {
        // Catch this before CliClienteException; if listed after it, the compiler rejects the
        // clause as already caught.
        super(msg, cause);
    }
}
