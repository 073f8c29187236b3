/*
 * Subtype of PlasticoClienteException whose only constructor hands a message and its cause to the
 * parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class PlasticoClienteNotFoundException extends PlasticoClienteException {

	private static final long serialVersionUID = -8268157569413364731L;

	public PlasticoClienteNotFoundException(String msg, Throwable cause) {

		super(msg, cause);
	}

}
