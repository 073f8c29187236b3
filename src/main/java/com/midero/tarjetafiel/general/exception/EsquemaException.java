/*
 * Checked exception base for Esquema errors, taking a message with or without cause.
 */
package com.midero.tarjetafiel.general.exception;

public class EsquemaException extends Exception {
	public EsquemaException(String msg) {
		super(msg);
	}
	public EsquemaException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
