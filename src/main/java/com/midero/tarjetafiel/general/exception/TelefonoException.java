/*
 * Checked exception that wraps a message with the underlying cause passed in.
 */
package com.midero.tarjetafiel.general.exception;

public class TelefonoException extends Exception {

	public TelefonoException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
