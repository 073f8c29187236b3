/*
 * Checked base exception for TipoDigital errors, taking a message alone or a message with its
 * cause.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoDigitalException extends Exception {
	private static final long serialVersionUID = -6776909942790089188L;

	public TipoDigitalException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
	
	public TipoDigitalException(String msg) {
		super(msg);
	}
}
