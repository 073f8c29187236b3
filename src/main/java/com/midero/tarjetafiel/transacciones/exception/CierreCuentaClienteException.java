package com.midero.tarjetafiel.transacciones.exception;

/**
 * Cierre Cuenta Cliente Exception.
 *
 */
public class CierreCuentaClienteException extends Exception  {

    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2940294019652877872L;

	/**
     * Constructor.
     *
     * @param msg
     *            the msg.
     */
    public CierreCuentaClienteException(final String msg) {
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
    public CierreCuentaClienteException(final String msg, final Throwable cause) {
        // Keeps the wrapped failure as the cause, so printed stack traces include a Caused by
        // section for it.
        super(msg, cause);
    }
}
