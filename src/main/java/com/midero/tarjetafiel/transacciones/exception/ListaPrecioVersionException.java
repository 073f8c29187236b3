/*
 * Checked parent of the ListaPrecioVersion Duplicate and NotFound variants; one catch of this type
 * handles all three.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioVersionException extends Exception{

	private static final long serialVersionUID = 6363198512583904995L;

	public ListaPrecioVersionException(String string){
		super(string);
	}

	public ListaPrecioVersionException(String string, Throwable e){
		super(string, e);
	}
}
