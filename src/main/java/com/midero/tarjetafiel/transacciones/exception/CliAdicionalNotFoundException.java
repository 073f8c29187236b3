package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliAdicional not found exception.
 *
 */
public class CliAdicionalNotFoundException extends CliAdicionalException {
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
    public CliAdicionalNotFoundException(final String msg, final Throwable cause) {
        // Catch this before CliAdicionalException; if listed after it, the compiler rejects the
        // clause as already caught.
        super(msg, cause);
    }
}
