/*
 * Extends ReglaException, so handlers for ReglaException also receive it.
 */
package com.midero.tarjetafiel.general.exception;

public class ReglaNotFoundException extends ReglaException {

	public ReglaNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
