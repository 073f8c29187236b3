/*
 * Checked base exception with a message and a cause, extended by ProvinciaNotFoundException.
 */
package com.midero.tarjetafiel.general.exception;

public class ProvinciaException extends Exception {

	public ProvinciaException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
