/*
 * Checked exception pairing a message with the cause it wraps.
 */
package com.midero.tarjetafiel.general.exception;

public class ClienteException extends Exception {

	public ClienteException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
