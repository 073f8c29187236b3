/*
 * Checked exception for email sending failures that keeps the underlying cause along with a
 * message.
 */
package com.midero.tarjetafiel.planificadoremail.exception;

public class EnvioEmailException extends Exception {

	private static final long serialVersionUID = 1L;

	public EnvioEmailException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
