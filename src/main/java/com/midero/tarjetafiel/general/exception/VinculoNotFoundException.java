/*
 * Not-found variant of VinculoException; its one constructor requires a cause with the message.
 */
package com.midero.tarjetafiel.general.exception;

public class VinculoNotFoundException extends VinculoException {
	private static final long serialVersionUID = -8268157569413364731L;

	public VinculoNotFoundException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
