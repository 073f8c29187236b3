/*
 * Checked LoteComercioItemException subtype; construction requires both a message and the
 * underlying cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LoteComercioItemNotFoundException extends LoteComercioItemException{

	private static final long serialVersionUID = -2038030387818932061L;

	public LoteComercioItemNotFoundException(String e, Throwable t) {
		super(e, t);
	}
}
