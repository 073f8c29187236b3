/*
 * Checked parent of the ListaPrecio Duplicate and NotFound variants, built with or without a
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioException extends Exception{

	public ListaPrecioException(String string){
		super(string);
	}

	public ListaPrecioException(String string, Throwable e){
		super(string, e);
	}
}
