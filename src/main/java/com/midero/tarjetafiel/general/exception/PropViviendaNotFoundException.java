/*
 * Extends PropViviendaException, so a catch on that type covers it.
 */
package com.midero.tarjetafiel.general.exception;

public class PropViviendaNotFoundException extends PropViviendaException {

	public PropViviendaNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
