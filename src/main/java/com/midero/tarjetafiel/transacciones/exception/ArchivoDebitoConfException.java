package com.midero.tarjetafiel.transacciones.exception;

/**
 * Archivo debito conf exception.
 *
 */
public class ArchivoDebitoConfException extends Exception {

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
    public ArchivoDebitoConfException(final String msg) {
        // No cause is set here, so initCause can still attach one later, though only once per
        // instance.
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
    public ArchivoDebitoConfException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
