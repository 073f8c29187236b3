package com.midero.tarjetafiel.transacciones.exception;

/**
 * Archivo Debito Hist not found exception.
 *
 */
public class ArchivoDebitoHistNotFoundException extends
        ArchivoDebitoHistException {
    /**
     * Serial Version.
     */
    private static final long serialVersionUID = 4623262696222414203L;

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public ArchivoDebitoHistNotFoundException(final String msg,
            final Throwable cause) {
        // Extends ArchivoDebitoHistException, so any handler for the base type also receives this
        // not-found case.
        super(msg, cause);
    }
}
