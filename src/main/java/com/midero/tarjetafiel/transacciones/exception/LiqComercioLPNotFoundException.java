/*
 * Checked LiqComercioLPException subtype; construction requires both a message and the underlying
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqComercioLPNotFoundException extends LiqComercioLPException{

	public LiqComercioLPNotFoundException(String string, Throwable t) {
		super(string, t);
	}

	private static final long serialVersionUID = 1411078211760332521L;

}
