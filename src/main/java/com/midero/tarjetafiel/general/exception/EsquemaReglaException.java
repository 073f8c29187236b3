/*
 * Checked exception base for EsquemaRegla errors, built from a message, optionally with cause.
 */
package com.midero.tarjetafiel.general.exception;

public class EsquemaReglaException extends Exception {
	public EsquemaReglaException(String msg) {
		super(msg);
	}
	public EsquemaReglaException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
