/*
 * Checked parent of the ListaPrecioDetalle Duplicate and NotFound variants, so one catch of this
 * type handles all three.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioDetalleException extends Exception {

	private static final long serialVersionUID = -4746080305464976997L;

	public ListaPrecioDetalleException(String string){
		super(string);
	}

	public ListaPrecioDetalleException(String string, Throwable e){
		super(string, e);
	}
}
