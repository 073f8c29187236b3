/*
 * Checked ListaPrecioException subtype; its single constructor takes a message plus the cause to
 * chain.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioDuplicateException extends ListaPrecioException{

	private static final long serialVersionUID = -5610948694723631993L;

	public ListaPrecioDuplicateException(String string, Throwable t){
		super(string, t);
	}
}
