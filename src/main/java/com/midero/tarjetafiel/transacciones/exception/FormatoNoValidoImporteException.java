/*
 * Unchecked NumberFormatException subtype carrying only a message; a generic NumberFormatException
 * catch also intercepts it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class FormatoNoValidoImporteException extends NumberFormatException{

	private static final long serialVersionUID = 4756520107128648384L;

	public FormatoNoValidoImporteException(String string) {
		super(string);
	}
}
