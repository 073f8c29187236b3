/*
 * Subtype of PagosClienteException whose only constructor hands a message and its cause to the
 * parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class PagosClienteNotFoundException extends PagosClienteException {

	private static final long serialVersionUID = -8268157569413364731L;

	public PagosClienteNotFoundException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
