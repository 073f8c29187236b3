package com.midero.tarjetafiel.transacciones.exception;

/**
 * Cierre Cuenta Cliente Not Found Exception.
 *
 */
public class CierreCuentaClienteNotFoundException extends
        CierreCuentaClienteException {
    /**
     * Serial Version.
     */
    private static final long serialVersionUID = 8599671990061359616L;

    /**
     * Constructor.
     *
     * @param msg
     *            the msg.
     * @param cause
     *            the cause.
     */
    public CierreCuentaClienteNotFoundException(final String msg,
            final Throwable cause) {
        // Extends CierreCuentaClienteException, so a handler for the base type also receives this
        // not-found case.
        super(msg, cause);
    }
}
