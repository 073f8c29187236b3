/*
 * Subtype of TransaccionException whose single constructor forwards a message and cause to the
 * parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class TransaccionNotFoundException extends TransaccionException {

	private static final long serialVersionUID = -8268157569413364731L;

	public TransaccionNotFoundException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
