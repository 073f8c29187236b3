package com.midero.tarjetafiel.transacciones.exception;

/**
 * Archivo Debito Conf not found exception.
 *
 */
public class ArchivoDebitoConfNotFoundException extends
        ArchivoDebitoConfException {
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
    public ArchivoDebitoConfNotFoundException(final String msg,
            final Throwable cause) {
        // Catch this before ArchivoDebitoConfException; if it is listed after the base type, the
        // compiler rejects the clause as already caught.
        super(msg, cause);
    }
}
