/*
 * Checked parent of the LiquidacionClientes Duplicate and NotFound variants, offering message-only
 * and message-with-cause constructors.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiquidacionClientesException extends Exception{

	public LiquidacionClientesException(String string) {
		super(string);
	}

	public LiquidacionClientesException(String string, Throwable e) {
		super(string, e);
	}
}
