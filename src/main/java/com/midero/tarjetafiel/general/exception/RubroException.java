/*
 * Checked exception with a message and a cause, extended by RubroNotFoundException.
 */
package com.midero.tarjetafiel.general.exception;

public class RubroException extends Exception {

	public RubroException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
