/*
 * Subtype of SucTelefonoException, so any catch of SucTelefonoException also catches it.
 */
package com.midero.tarjetafiel.general.exception;

public class SucTelefonoNotFoundException extends SucTelefonoException {

	public SucTelefonoNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
