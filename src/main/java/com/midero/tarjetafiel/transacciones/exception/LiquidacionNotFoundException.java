/*
 * Checked LiquidacionException subtype; its only constructor takes a message and chains the given
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiquidacionNotFoundException extends LiquidacionException {
	private static final long serialVersionUID = -3561664498185012528L;

	public LiquidacionNotFoundException(String msg, Throwable t) {
		super(msg, t);
	}
}
