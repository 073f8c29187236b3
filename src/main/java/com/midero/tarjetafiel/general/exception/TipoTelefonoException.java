/*
 * Checked base exception for TipoTelefono errors, taking a message alone or a message with its
 * cause.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoTelefonoException extends Exception {
	private static final long serialVersionUID = 6942003137056691773L;

	public TipoTelefonoException(String msg) {
		super(msg);
	}

	public TipoTelefonoException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
