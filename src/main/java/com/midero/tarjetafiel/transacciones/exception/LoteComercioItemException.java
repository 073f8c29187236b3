/*
 * Checked parent of the LoteComercioItem Duplicate and NotFound variants, offering message-only
 * and message-with-cause constructors.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LoteComercioItemException extends Exception{

	private static final long serialVersionUID = 7048758410484314L;

	public LoteComercioItemException(String string) {
		super(string);
	}

	public LoteComercioItemException(String string, Throwable e) {
		super(string, e);
	}
}
