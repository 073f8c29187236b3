package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliCredPend not found exception.
 *
 */
public class CliCredPendNotFoundException extends CliCredPendException {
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
    public CliCredPendNotFoundException(final String msg, final Throwable cause) {
        // Catch this before CliCredPendException; if listed after it, the compiler rejects the
        // clause as already caught.
        super(msg, cause);
    }
}
