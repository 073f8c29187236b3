/*
 * Checked base exception for TipoVivienda errors, taking a message alone or a message with its
 * cause.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoViviendaException extends Exception {
	private static final long serialVersionUID = 394044624768434345L;

	public TipoViviendaException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
	
	public TipoViviendaException(String msg) {
		super(msg);
	}
}
