/*
 * Checked exception with message and cause, and TipoComprobanteNotFoundException extends it.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoComprobanteException extends Exception {

	public TipoComprobanteException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
