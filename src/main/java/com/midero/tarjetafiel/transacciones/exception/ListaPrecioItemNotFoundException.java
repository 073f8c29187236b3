/*
 * Checked ListaPrecioItemException subtype; construction requires a message and the cause it
 * wraps.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioItemNotFoundException extends ListaPrecioItemException{

	private static final long serialVersionUID = 8124707955851395657L;

	public ListaPrecioItemNotFoundException(String string ,Throwable t) {
		super(string, t);	
	}
}
