/*
 * Checked exception the account service throws, with a message and optionally the failure that
 * caused it.
 */
package com.midero.tarjetafiel.contabilidad.exception;

public class PlanCuentaDosException extends Exception {

	public PlanCuentaDosException(String message) {
		super(message);
	}

	public PlanCuentaDosException(String message, Throwable cause) {
		super(message, cause);
	}
}
