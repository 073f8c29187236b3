/*
 * Checked ListaPrecioException subtype; its only constructor takes a message and chains the given
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioNotFoundException extends ListaPrecioException{

	private static final long serialVersionUID = -8268157569413364731L;

	public ListaPrecioNotFoundException(String string, Throwable t){
		super(string, t);
	}
}
