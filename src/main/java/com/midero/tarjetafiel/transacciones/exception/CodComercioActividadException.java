package com.midero.tarjetafiel.transacciones.exception;

/**
 * CodComercioActividad Exception.
 *
 */
public class CodComercioActividadException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CodComercioActividadException(final String msg) {
        // No cause is set here; initCause can attach one afterwards, and a repeat call throws
        // IllegalStateException.
        super(msg);
    }

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CodComercioActividadException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
