/*
 * Not-found variant of TipoDocumentoException; its one constructor requires a cause along with the
 * message.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoDocumentoNotFoundException extends TipoDocumentoException {
	private static final long serialVersionUID = -8268157569413364731L;

	public TipoDocumentoNotFoundException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
