package com.midero.tarjetafiel.transacciones.exception;

/**
 * CodComercio duplicate exception.
 *
 */
public class CodComercioDuplicateException extends CodComercioException {

    /**
	 * serial.
	 */
	private static final long serialVersionUID = -5610948694723631993L;

	/**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CodComercioDuplicateException(final String msg, final Throwable cause) {
        // This is the only constructor, so a cause is required; null still compiles and leaves
        // getCause() empty.
        super(msg, cause);
    }

}
