package com.midero.tarjetafiel.transacciones.exception;

/**
 * Codigo Autorizacion Exception.
 *
 */
public class CodigoAutorizacionException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CodigoAutorizacionException(final String msg) {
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
    public CodigoAutorizacionException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
