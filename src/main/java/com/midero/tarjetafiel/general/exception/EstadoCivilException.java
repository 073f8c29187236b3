/*
 * Checked exception root for EstadoCivil errors, with a fixed serialVersionUID and message or
 * message-with-cause constructors.
 */
package com.midero.tarjetafiel.general.exception;

public class EstadoCivilException extends Exception {
	private static final long serialVersionUID = -6268899859251843315L;
	
	public EstadoCivilException(String msg) {
		super(msg);
	}

	public EstadoCivilException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
