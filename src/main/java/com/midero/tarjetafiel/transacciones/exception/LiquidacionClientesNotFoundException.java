/*
 * Checked LiquidacionClientesException subtype; its single constructor passes a message and cause
 * up to its parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiquidacionClientesNotFoundException extends LiquidacionClientesException{

	private static final long serialVersionUID = -6813837247357275367L;

	public LiquidacionClientesNotFoundException(String string,
			Throwable t) {
		super(string, t);
	}
}
