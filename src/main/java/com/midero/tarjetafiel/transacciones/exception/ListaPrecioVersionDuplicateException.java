/*
 * Checked ListaPrecioVersionException subtype whose single constructor requires a message together
 * with the underlying cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioVersionDuplicateException extends ListaPrecioVersionException {
	
	private static final long serialVersionUID = 6342042299253012919L;

	public ListaPrecioVersionDuplicateException(String e, Throwable t){
		super(e, t);
	}
}
