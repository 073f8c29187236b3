/*
 * A checked exception that carries only a message, passed to Exception unchanged.
 */
package com.midero.tarjetafiel.cobranzas.exception;

public class EjecucionPlanException extends Exception {

	public EjecucionPlanException(String message) {
		super(message);
	}
}
