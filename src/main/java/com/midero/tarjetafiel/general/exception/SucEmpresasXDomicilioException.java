/*
 * Checked exception that carries a message together with its underlying cause.
 */
package com.midero.tarjetafiel.general.exception;

public class SucEmpresasXDomicilioException extends Exception {

	public SucEmpresasXDomicilioException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
