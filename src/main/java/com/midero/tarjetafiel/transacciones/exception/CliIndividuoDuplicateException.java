package com.midero.tarjetafiel.transacciones.exception;

/**
 * Individuo duplicate exception.
 *
 */
public class CliIndividuoDuplicateException extends CliIndividuoException {

    /**
	 * serial.
	 */
	private static final long serialVersionUID = 6972955296548310315L;

	/**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CliIndividuoDuplicateException(final String msg, final Throwable cause) {
        // This is the only constructor, so a cause is required; null still compiles and leaves
        // getCause() empty.
        super(msg, cause);
    }

}
