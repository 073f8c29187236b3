/*
 * Checked exception with message and cause, and TamEmpresaNotFoundException extends it.
 */
package com.midero.tarjetafiel.general.exception;

public class TamEmpresaException extends Exception {

	public TamEmpresaException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
