/*
 * Checked exception; its only constructor requires both a message and a cause.
 */
package com.midero.tarjetafiel.general.exception;

public class EmpresaException extends Exception {

	public EmpresaException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
