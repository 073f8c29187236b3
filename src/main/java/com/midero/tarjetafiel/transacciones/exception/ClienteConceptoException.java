package com.midero.tarjetafiel.transacciones.exception;

/**
 * ClienteConcepto Exception.
 *
 */
public class ClienteConceptoException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public ClienteConceptoException(final String msg) {
        // No cause is set here; initCause can attach one afterwards, but only once per instance.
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
    public ClienteConceptoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
