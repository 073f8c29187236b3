/*
 * Subclass of RubroException; a catch of the parent covers it.
 */
package com.midero.tarjetafiel.general.exception;

public class RubroNotFoundException extends RubroException {

	public RubroNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
