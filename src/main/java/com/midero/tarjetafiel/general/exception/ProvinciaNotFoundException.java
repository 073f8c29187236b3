/*
 * Subclass of ProvinciaException; catching the parent catches this one as well.
 */
package com.midero.tarjetafiel.general.exception;

public class ProvinciaNotFoundException extends ProvinciaException {

	public ProvinciaNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
