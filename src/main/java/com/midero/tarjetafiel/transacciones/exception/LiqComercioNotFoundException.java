/*
 * Checked LiqComercioException subtype; its single constructor takes a message and the cause to
 * chain.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqComercioNotFoundException extends LiqComercioException{

	private static final long serialVersionUID = -8268157569413364731L;

	public LiqComercioNotFoundException(String string, Throwable t) {
		super(string, t);
	}
}
