/*
 * Checked LiquidacionListasPreciosException subtype whose single constructor requires a message
 * and the cause it wraps.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiquidacionListasPreciosDuplicateException extends LiquidacionListasPreciosException{

	private static final long serialVersionUID = 1568709983564423886L;

	public LiquidacionListasPreciosDuplicateException(String string,
			Throwable e) {
		super(string, e);
	}
}
