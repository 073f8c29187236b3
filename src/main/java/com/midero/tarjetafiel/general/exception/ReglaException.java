/*
 * Checked exception with a message and a cause, and the parent of ReglaNotFoundException.
 */
package com.midero.tarjetafiel.general.exception;

public class ReglaException extends Exception {

	public ReglaException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
