/*
 * Standalone checked exception with constructors for a message alone or a message with its cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class GestorLiquidacionClienteException extends Exception {

	public GestorLiquidacionClienteException(String string) {
		super(string);
	}

	public GestorLiquidacionClienteException(String string, Throwable throwable) {
		super(string, throwable);
	}
}
