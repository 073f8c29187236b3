/*
 * Checked ListaPrecioDetalleException subtype; its only constructor requires a message together
 * with the underlying cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioDetalleNotFoundException extends ListaPrecioDetalleException{

	private static final long serialVersionUID = 3801273175247806183L;

	public ListaPrecioDetalleNotFoundException(String string, Throwable t){
		super(string, t);
	}
}
