/*
 * Checked parent of MotivoCierreCuentaClienteNotFoundException, so catching it covers both; built
 * with or without a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class MotivoCierreCuentaClienteException extends Exception {

	public MotivoCierreCuentaClienteException(String string) {
		super(string);
	}

	public MotivoCierreCuentaClienteException(String string, Throwable throwable) {
		super(string, throwable);
	}
}
