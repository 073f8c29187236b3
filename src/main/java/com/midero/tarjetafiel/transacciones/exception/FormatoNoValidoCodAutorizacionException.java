/*
 * Unchecked because it extends NumberFormatException, so existing catches of that type also
 * receive it; takes a message only.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class FormatoNoValidoCodAutorizacionException extends NumberFormatException{

	private static final long serialVersionUID = 4756520107128648384L;

	public FormatoNoValidoCodAutorizacionException(String string) {
		super(string);
	}
}
