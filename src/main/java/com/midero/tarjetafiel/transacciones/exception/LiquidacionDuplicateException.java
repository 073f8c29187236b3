/*
 * Checked LiquidacionException subtype; its only constructor takes a message plus the cause to
 * chain.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiquidacionDuplicateException extends LiquidacionException  {
	private static final long serialVersionUID = 2147920560830305590L;

	public LiquidacionDuplicateException(String msg, Throwable t) {
		super(msg, t);
	}
}
