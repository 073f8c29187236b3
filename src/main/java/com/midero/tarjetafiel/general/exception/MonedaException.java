/*
 * Checked exception root for Moneda errors, with a fixed serialVersionUID and constructors taking
 * a message, optionally a cause.
 */
package com.midero.tarjetafiel.general.exception;

public class MonedaException extends Exception {
	private static final long serialVersionUID = -7847715761347651281L;
	
	public MonedaException(String msg) {
		super(msg);
	}

	public MonedaException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	
}
