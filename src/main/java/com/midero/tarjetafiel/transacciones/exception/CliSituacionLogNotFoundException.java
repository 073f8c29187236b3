package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliSituacionLog not found exception.
 *
 */
public class CliSituacionLogNotFoundException extends CliSituacionLogException {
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
    public CliSituacionLogNotFoundException(final String msg, final Throwable cause) {
        // Catch this before CliSituacionLogException; if listed after it, the compiler rejects the
        // clause as already caught.
        super(msg, cause);
    }
}
