/*
 * Checked base exception for the Origenen duplicate and not-found subtypes, built from a message,
 * optionally with a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class OrigenenException extends Exception {

	public OrigenenException(String msg) {

		super(msg);

	}

	public OrigenenException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
