/*
 * Checked parent of the ListaPrecioItem Duplicate and NotFound variants, offering message-only and
 * message-with-cause constructors.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioItemException extends Exception{

	private static final long serialVersionUID = 0L;

	public ListaPrecioItemException(String string) {
		super(string);
	}

	public ListaPrecioItemException(String string, Throwable e) {
		super(string, e);
	}
}
