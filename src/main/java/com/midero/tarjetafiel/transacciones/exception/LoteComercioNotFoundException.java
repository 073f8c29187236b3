/*
 * Checked LoteComercioException subtype; its only constructor takes a message and chains the given
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LoteComercioNotFoundException extends LoteComercioException{

	private static final long serialVersionUID = -8268157569413364731L;

	public LoteComercioNotFoundException(String string, Throwable t) {
		super(string, t);
	}
}
