package com.midero.tarjetafiel.transacciones.exception;

/**
 * Archivo Debito Hist duplicate exception.
 *
 */
public class ArchivoDebitoHistDuplicateException extends
        ArchivoDebitoHistException {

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
    public ArchivoDebitoHistDuplicateException(final String msg, final Throwable cause) {
        // A cause argument is required, but null is accepted and simply leaves getCause()
        // returning null.
        super(msg, cause);
    }
}
