/*
 * Subtype of SucursalFielException, so any catch of SucursalFielException also catches it.
 */
package com.midero.tarjetafiel.general.exception;

public class SucursalFielNotFoundException extends SucursalFielException {

	public SucursalFielNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
