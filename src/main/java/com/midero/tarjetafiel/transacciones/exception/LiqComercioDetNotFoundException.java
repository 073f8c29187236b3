/*
 * Checked LiqComercioDetException subtype; its only constructor requires a message and the cause
 * it wraps.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqComercioDetNotFoundException extends LiqComercioDetException{

	public LiqComercioDetNotFoundException(String string,
			Throwable t) {
		super(string, t);
	}

	private static final long serialVersionUID = 8286393766625821992L;

}
