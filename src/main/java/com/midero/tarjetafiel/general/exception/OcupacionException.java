/*
 * Checked base exception, extended by OcupacionNotFoundException, that wraps a message and a
 * cause.
 */
package com.midero.tarjetafiel.general.exception;

public class OcupacionException extends Exception {

	public OcupacionException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
