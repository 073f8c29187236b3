/*
 * Extends PaisException, so a catch of PaisException also catches this.
 */
package com.midero.tarjetafiel.general.exception;

public class PaisNotFoundException extends PaisException {

	public PaisNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
