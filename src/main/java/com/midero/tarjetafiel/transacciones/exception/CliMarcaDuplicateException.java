package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliMarca duplicate exception.
 *
 */
public class CliMarcaDuplicateException extends CliMarcaException {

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
    public CliMarcaDuplicateException(final String msg, final Throwable cause) {
        // This is the only constructor, so a cause is required; null still compiles and leaves
        // getCause() empty.
        super(msg, cause);
    }

}
