/*
 * Subtype of TipoComprobanteException, so any catch of TipoComprobanteException also catches it.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoComprobanteNotFoundException extends TipoComprobanteException {

	public TipoComprobanteNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
