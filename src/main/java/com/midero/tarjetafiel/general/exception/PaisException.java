/*
 * Checked base exception with a message and a cause; PaisNotFoundException extends it.
 */
package com.midero.tarjetafiel.general.exception;

public class PaisException extends Exception {

	public PaisException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
