/*
 * Not-found variant of TipoTelefonoException; its one constructor requires a cause along with the
 * message.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoTelefonoNotFoundException extends TipoTelefonoException {
	private static final long serialVersionUID = -8268157569413364731L;

	public TipoTelefonoNotFoundException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
