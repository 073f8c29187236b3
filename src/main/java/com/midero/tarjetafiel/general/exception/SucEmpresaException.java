/*
 * Checked exception; its only constructor needs a message and a cause.
 */
package com.midero.tarjetafiel.general.exception;

public class SucEmpresaException extends Exception {

	public SucEmpresaException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
