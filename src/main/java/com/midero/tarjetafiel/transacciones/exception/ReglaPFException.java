/*
 * Checked base exception for the ReglaPF duplicate and not-found subtypes, with or without a
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ReglaPFException extends Exception {

	public ReglaPFException(String msg) {

		super(msg);

	}

	public ReglaPFException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
