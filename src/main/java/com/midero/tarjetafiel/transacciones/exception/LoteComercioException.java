/*
 * Checked parent of the LoteComercio Duplicate and NotFound variants, built with or without a
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LoteComercioException extends Exception{
	public LoteComercioException(String string) {
		super(string);
	}

	public LoteComercioException(String string, Throwable e) {
		super(string, e);
	}
}
