/*
 * Checked exception root for Impresora errors, with a fixed serialVersionUID and constructors
 * taking a message, optionally a cause.
 */
package com.midero.tarjetafiel.general.exception;

public class ImpresoraException extends Exception {
	private static final long serialVersionUID = -7847715761347651281L;
	
	public ImpresoraException(String msg) {
		super(msg);
	}

	public ImpresoraException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	
}
