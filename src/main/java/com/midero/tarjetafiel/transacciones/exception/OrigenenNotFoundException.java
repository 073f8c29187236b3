/*
 * Subtype of OrigenenException that forwards a message and its cause unchanged to the parent
 * constructor.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class OrigenenNotFoundException extends OrigenenException {

	private static final long serialVersionUID = -8268157569413364731L;

	public OrigenenNotFoundException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
