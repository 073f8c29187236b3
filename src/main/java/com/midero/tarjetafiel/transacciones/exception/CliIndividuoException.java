package com.midero.tarjetafiel.transacciones.exception;

/**
 * Individuo Exception.
 *
 */
public class CliIndividuoException extends Exception {

    /**
	 * serial.
	 */
	private static final long serialVersionUID = 6849777997411815515L;

	/**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliIndividuoException(final String msg) {
        // Leaves the cause unset, so initCause may attach one afterwards; once a cause is set,
        // another initCause call throws IllegalStateException.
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
    public CliIndividuoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
