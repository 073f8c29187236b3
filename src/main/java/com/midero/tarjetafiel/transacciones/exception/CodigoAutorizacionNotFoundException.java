package com.midero.tarjetafiel.transacciones.exception;

/**
 * Codigo Autorizacion not found exception.
 *
 */
public class CodigoAutorizacionNotFoundException extends CodigoAutorizacionException {
    /**
     * Serial Version.
     */
    private static final long serialVersionUID = -8268157569413364731L;

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CodigoAutorizacionNotFoundException(final String msg, final Throwable cause) {
        // Extends CodigoAutorizacionException, so a handler for the base type also receives this
        // not-found case here.
        super(msg, cause);
    }
}
