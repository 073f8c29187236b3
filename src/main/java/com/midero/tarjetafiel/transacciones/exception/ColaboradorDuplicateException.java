package com.midero.tarjetafiel.transacciones.exception;

/**
 * Colaborador duplicate exception.
 *
 */
public class ColaboradorDuplicateException extends ColaboradorException {

    /**
	 * serial
	 */
	private static final long serialVersionUID = 2161161328195533729L;

	/**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public ColaboradorDuplicateException(final String msg, final Throwable cause) {
        // This is the only constructor, so a cause is required; null still compiles and leaves
        // getCause() empty.
        super(msg, cause);
    }

}
