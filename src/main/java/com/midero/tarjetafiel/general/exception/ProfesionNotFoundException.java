/*
 * Subclass of ProfesionException; handlers for the parent also catch it.
 */
package com.midero.tarjetafiel.general.exception;

public class ProfesionNotFoundException extends ProfesionException {

	public ProfesionNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
