package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliSituacionLog duplicate exception.
 *
 */
public class CliSituacionLogDuplicateException extends CliSituacionLogException {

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
    public CliSituacionLogDuplicateException(final String msg, final Throwable cause) {
        // A cause argument is required, but null is accepted and simply leaves getCause()
        // returning null.
        super(msg, cause);
    }

}
