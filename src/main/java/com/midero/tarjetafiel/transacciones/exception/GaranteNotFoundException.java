/*
 * Checked GaranteException subtype; creating it needs a message and the underlying cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class GaranteNotFoundException extends GaranteException {
	private static final long serialVersionUID = -8268157569413364731L;

	public GaranteNotFoundException(String msg, Throwable t) {
		super(msg, t);
	}
}
