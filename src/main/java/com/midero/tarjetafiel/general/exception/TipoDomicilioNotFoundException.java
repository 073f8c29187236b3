/*
 * Not-found variant of TipoDomicilioException; its one constructor requires a cause along with the
 * message.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoDomicilioNotFoundException extends TipoDomicilioException {
	private static final long serialVersionUID = -8268157569413364731L;

	public TipoDomicilioNotFoundException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
