/*
 * Checked LiquidacionClientesException subtype whose only constructor requires a message together
 * with the underlying cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiquidacionClientesDuplicateException extends LiquidacionClientesException{

	private static final long serialVersionUID = -2319424369089710729L;

	public LiquidacionClientesDuplicateException(String string,
			Throwable e) {
		super(string, e);
	}
}
