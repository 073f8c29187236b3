/*
 * Not-found variant of TipoDigitalException; its one constructor requires a cause along with the
 * message.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoDigitalesNotFoundException extends TipoDigitalException {
	private static final long serialVersionUID = -8268157569413364731L;

	public TipoDigitalesNotFoundException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
