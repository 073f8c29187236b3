package com.midero.tarjetafiel.transacciones.exception;

/**
 * CodComercio Exception.
 *
 */
public class CodComercioException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CodComercioException(final String msg) {
        // The cause stays unset, so initCause may supply one later, but only once per instance.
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
    public CodComercioException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
