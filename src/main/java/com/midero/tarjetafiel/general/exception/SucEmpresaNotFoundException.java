/*
 * Subtype of SucEmpresaException, so any catch of SucEmpresaException also catches it.
 */
package com.midero.tarjetafiel.general.exception;

public class SucEmpresaNotFoundException extends SucEmpresaException {

	public SucEmpresaNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
