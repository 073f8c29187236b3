/*
 * Checked exception with a message and a cause, extended by ProfesionNotFoundException.
 */
package com.midero.tarjetafiel.general.exception;

public class ProfesionException extends Exception {

	public ProfesionException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
