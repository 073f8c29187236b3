package com.midero.tarjetafiel.transacciones.exception;

/**
 * CliCobSitLog Exception.
 *
 */
public class CliCobSitLogException extends Exception {

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CliCobSitLogException(final String msg) {
        // No cause is set here; initCause can attach one later, and a second call throws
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
    public CliCobSitLogException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
