/*
 * Checked exception built from a message and an underlying cause.
 */
package com.midero.tarjetafiel.general.exception;

public class EmailException extends Exception {

	public EmailException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
