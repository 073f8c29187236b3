/*
 * Subclass of OcupacionException, so handlers that catch that type also catch this one.
 */
package com.midero.tarjetafiel.general.exception;

public class OcupacionNotFoundException extends OcupacionException {

	public OcupacionNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
