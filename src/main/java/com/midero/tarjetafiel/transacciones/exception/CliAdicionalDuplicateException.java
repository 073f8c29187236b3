package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliAdicional duplicate exception.
 *
 */
public class CliAdicionalDuplicateException extends CliAdicionalException {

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
    public CliAdicionalDuplicateException(final String msg, final Throwable cause) {
        // A cause argument is required, but null is accepted and simply leaves getCause()
        // returning null.
        super(msg, cause);
    }

}
