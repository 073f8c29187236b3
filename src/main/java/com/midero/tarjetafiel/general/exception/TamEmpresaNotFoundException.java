/*
 * Subtype of TamEmpresaException, so any catch of TamEmpresaException also catches it.
 */
package com.midero.tarjetafiel.general.exception;

public class TamEmpresaNotFoundException extends TamEmpresaException {

	public TamEmpresaNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
