package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliCliente2 not found exception.
 *
 */
public class CliCliente2NotFoundException extends CliCliente2Exception {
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
    public CliCliente2NotFoundException(final String msg, final Throwable cause) {
        // Extends CliCliente2Exception, so a catch of the base type also receives this not-found
        // case.
        super(msg, cause);
    }
}
