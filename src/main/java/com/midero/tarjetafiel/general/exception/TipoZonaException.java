/*
 * Checked base exception for TipoZona errors, taking a message alone or a message with its cause.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoZonaException extends Exception {
	private static final long serialVersionUID = -3726067288444848976L;

	public TipoZonaException(String msg) {
		super(msg);
	}
	
	public TipoZonaException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
