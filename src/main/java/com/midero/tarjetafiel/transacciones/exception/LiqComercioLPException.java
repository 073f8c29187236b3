/*
 * Checked parent of the LiqComercioLP Duplicate and NotFound variants, created with or without a
 * wrapped cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqComercioLPException extends Exception {

	public LiqComercioLPException(String string) {
		super(string);
	}

	public LiqComercioLPException(String string, Throwable throwable) {
		super(string, throwable);
	}
}
