package com.midero.tarjetafiel.transacciones.exception;

/**
 * Archivo Debito Hist exception.
 *
 */
public class ArchivoDebitoHistException extends Exception {

    /**
     * serial uid.
     */
    private static final long serialVersionUID = 0;

    /**
     * Constructor.
     *
     * @param msg
     *            the msg
     */
    public ArchivoDebitoHistException(final String msg) {
        // Leaves the cause unset, so initCause may attach one afterwards; a second attempt throws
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
    public ArchivoDebitoHistException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
