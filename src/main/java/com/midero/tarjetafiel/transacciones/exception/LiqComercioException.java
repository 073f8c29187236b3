/*
 * Checked parent of the LiqComercio Duplicate and NotFound variants, built with or without a
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqComercioException extends Exception{

	public LiqComercioException(String string) {
		super(string);
	}

	public LiqComercioException(String string, Throwable e) {
		super(string, e);
	}
}
