package com.midero.tarjetafiel.transacciones.exception;

/**
 * Archivo Debito Conf duplicate exception.
 *
 */
public class ArchivoDebitoConfDuplicateException extends
        ArchivoDebitoConfException {

    /**
	 * serial
	 */
	private static final long serialVersionUID = -7248130986716456486L;

	/**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public ArchivoDebitoConfDuplicateException(final String msg, final Throwable cause) {
        // This is the only constructor, so a cause must be passed; null is accepted and leaves
        // getCause() returning null.
        super(msg, cause);
    }
}
