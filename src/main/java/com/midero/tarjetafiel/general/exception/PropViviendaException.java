/*
 * Checked exception wrapping a message and a cause, and the parent of
 * PropViviendaNotFoundException.
 */
package com.midero.tarjetafiel.general.exception;

public class PropViviendaException extends Exception {

	public PropViviendaException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
