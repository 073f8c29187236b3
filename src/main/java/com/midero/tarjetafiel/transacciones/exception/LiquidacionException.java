/*
 * Checked parent of the Liquidacion Duplicate and NotFound variants, built with or without a
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiquidacionException extends Exception {

	public LiquidacionException(String msg) {
		super(msg);
	}

	public LiquidacionException(String msg, Throwable t) {
		super(msg, t);
	}

}
