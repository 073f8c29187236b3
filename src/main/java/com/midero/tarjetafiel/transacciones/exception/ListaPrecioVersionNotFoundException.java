/*
 * Checked ListaPrecioVersionException subtype; its only constructor passes a message and cause up
 * to its parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioVersionNotFoundException extends ListaPrecioVersionException{

	private static final long serialVersionUID = 4099025071289470892L;

	public ListaPrecioVersionNotFoundException(String string,Throwable t){
		super(string, t);
	}
}
