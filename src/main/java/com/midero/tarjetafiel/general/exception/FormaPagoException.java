/*
 * Checked exception root for FormaPago errors, with a fixed serialVersionUID and message-only or
 * message-and-cause constructors.
 */
package com.midero.tarjetafiel.general.exception;

public class FormaPagoException extends Exception{

	private static final long serialVersionUID = 9044785337444010125L;

	public FormaPagoException(String msg) {
		super(msg);
	}

	public FormaPagoException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
}
