/*
 * Checked LiqClienteException subtype; construction requires a message plus the underlying cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqClienteNotFoundException extends LiqClienteException{

	private static final long serialVersionUID = -8268157569413364731L;

	public LiqClienteNotFoundException(String string, Throwable t) {
		super(string, t);
	}
}
