/*
 * Not-found variant of TipoZonaException; its one constructor requires a cause with the message.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoZonaNotFoundException extends TipoZonaException {
	private static final long serialVersionUID = -8268157569413364731L;

	public TipoZonaNotFoundException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
