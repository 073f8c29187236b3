/*
 * Checked LiquidacionListasPreciosException subtype; construction needs a message and the
 * underlying cause, both passed to its parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiquidacionListasPreciosNotFoundException extends LiquidacionListasPreciosException{

	public LiquidacionListasPreciosNotFoundException(String string,
			Throwable t) {
		super(string, t);
	}

	private static final long serialVersionUID = 5740279967910766527L;

}
