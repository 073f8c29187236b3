package com.midero.tarjetafiel.transacciones.exception;

/**
 * CodComercioActividad duplicate exception.
 *
 */
public class CodComercioActividadDuplicateException extends
        CodComercioActividadException {

    /**
	 * serial.
	 */
	private static final long serialVersionUID = 6911353678568404965L;

	/**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CodComercioActividadDuplicateException(final String msg, final Throwable cause) {
        // This is the only constructor, so a cause must be given; a null cause simply leaves
        // getCause() returning null.
        super(msg, cause);
    }

}
