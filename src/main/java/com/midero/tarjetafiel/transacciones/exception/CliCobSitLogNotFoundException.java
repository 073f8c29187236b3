package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliCobSitLog not found exception.
 *
 */
public class CliCobSitLogNotFoundException extends CliCobSitLogException {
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
    public CliCobSitLogNotFoundException(final String msg, final Throwable cause) {
        // Extends CliCobSitLogException, so a handler for the base type also receives this
        // not-found case.
        super(msg, cause);
    }
}
