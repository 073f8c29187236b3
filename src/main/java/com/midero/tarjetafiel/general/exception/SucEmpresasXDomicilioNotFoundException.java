/*
 * Subtype of SucEmpresasXDomicilioException, so catching that type also catches this one.
 */
package com.midero.tarjetafiel.general.exception;

public class SucEmpresasXDomicilioNotFoundException extends SucEmpresasXDomicilioException {

	public SucEmpresasXDomicilioNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
