package com.midero.tarjetafiel.transacciones.exception;

/**
 * Individuo not found exception.
 *
 */
public class CliIndividuoNotFoundException extends CliIndividuoException {
    /**
     * Serial Version.
     */
    private static final long serialVersionUID = -5681409870003157491L;

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CliIndividuoNotFoundException(final String msg, final Throwable cause) {
        // Catch this before CliIndividuoException; if listed after it, the compiler rejects the
        // clause as already caught.
        super(msg, cause);
    }
}
