/*
 * Not-found variant of VehiculoException; its one constructor requires a cause with the message.
 */
package com.midero.tarjetafiel.general.exception;

public class VehiculoNotFoundException extends VehiculoException {
	private static final long serialVersionUID = -8268157569413364731L;

	public VehiculoNotFoundException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
