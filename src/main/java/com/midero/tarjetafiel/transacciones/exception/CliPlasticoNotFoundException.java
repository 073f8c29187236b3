package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliPlastico not found exception.
 *
 */
public class CliPlasticoNotFoundException extends CliPlasticoException {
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
    public CliPlasticoNotFoundException(final String msg, final Throwable cause) {
        // Catch this before CliPlasticoException; if listed after it, the compiler rejects the
        // clause as already caught.
        super(msg, cause);
    }
}
