/*
 * Checked parent of the LiqComercioDet Duplicate and NotFound variants; one catch of this type
 * handles all three.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqComercioDetException extends Exception {

	public LiqComercioDetException(String string) {
		super(string);
	}

	private static final long serialVersionUID = 2250157193975568893L;

	public LiqComercioDetException(String string, Throwable throwable) {
		super(string, throwable);
	}
}
