package com.midero.tarjetafiel.transacciones.exception;

/**
 * CodComercioActividad not found exception.
 *
 */
public class CodComercioActividadNotFoundException extends
        CodComercioActividadException {
    /**
	 * serial
	 */
	private static final long serialVersionUID = -5291084999015577985L;

	/**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CodComercioActividadNotFoundException(final String msg, final Throwable cause) {
        // Extends CodComercioActividadException, so a catch of the base type also receives this
        // not-found case.
        super(msg, cause);
    }
}
