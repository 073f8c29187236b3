/*
 * Checked parent of the LiquidacionListasPrecios Duplicate and NotFound variants; catching it
 * handles all three, with or without a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiquidacionListasPreciosException extends Exception {

	public LiquidacionListasPreciosException(String string) {
		super(string);
	}

	public LiquidacionListasPreciosException(String string, Throwable e) {
		super(string, e);
	}

	private static final long serialVersionUID = 4622044370034990378L;

}
