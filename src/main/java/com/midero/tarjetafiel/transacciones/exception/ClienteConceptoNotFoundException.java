package com.midero.tarjetafiel.transacciones.exception;

/**
 * ClienteConcepto not found exception.
 *
 */
public class ClienteConceptoNotFoundException extends ClienteConceptoException {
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
    public ClienteConceptoNotFoundException(final String msg, final Throwable cause) {
        // Extends ClienteConceptoException, so a handler for the base type also receives this
        // not-found case.
        super(msg, cause);
    }
}
