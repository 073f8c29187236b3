/*
 * Checked exception root for Autonomo errors, with a fixed serialVersionUID and message-only or
 * message-and-cause constructors.
 */
package com.midero.tarjetafiel.general.exception;

public class AutonomoException extends Exception {

	private static final long serialVersionUID = 7563519104728528782L;
	
	public AutonomoException(String msg) {
		super(msg);
	}

	public AutonomoException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
