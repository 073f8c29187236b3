/*
 * Checked exception for PlanCuenta errors, taking a message alone or a message with its cause.
 */
package com.midero.tarjetafiel.general.exception.viejo;

public class PlanCuentaException extends Exception {
	private static final long serialVersionUID = 6584571395020361280L;

	public PlanCuentaException(String msg) {
		super(msg);
	}
	
	public PlanCuentaException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
