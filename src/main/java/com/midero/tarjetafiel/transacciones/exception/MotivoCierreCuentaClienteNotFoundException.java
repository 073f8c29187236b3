/*
 * Checked MotivoCierreCuentaClienteException subtype whose single constructor passes a message and
 * the underlying cause to its parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class MotivoCierreCuentaClienteNotFoundException extends MotivoCierreCuentaClienteException{

	public MotivoCierreCuentaClienteNotFoundException(String string,
			Throwable t) {
		super(string, t);
	}

	private static final long serialVersionUID = 8599671990061359616L;

}
