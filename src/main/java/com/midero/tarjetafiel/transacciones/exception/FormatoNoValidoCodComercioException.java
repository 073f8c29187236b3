/*
 * Unchecked NumberFormatException subtype, caught by any NumberFormatException or RuntimeException
 * handler; built from a message only.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class FormatoNoValidoCodComercioException extends NumberFormatException{

	private static final long serialVersionUID = 2064230545826038086L;

	public FormatoNoValidoCodComercioException(String string) {
		super(string);
	}
}
