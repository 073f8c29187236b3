/*
 * Checked exception whose two constructors pass a message, and optionally a cause, straight to
 * Exception.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class AdelantoEnEfectivoException extends Exception {

	private static final long serialVersionUID = -3001440786571223433L;

	public AdelantoEnEfectivoException(String msg) {
        super(msg);
    }

    /**
     * Keeps the underlying failure so that getCause returns it.
     */
    public AdelantoEnEfectivoException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
