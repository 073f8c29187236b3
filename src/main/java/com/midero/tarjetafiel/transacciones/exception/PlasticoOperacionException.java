/*
 * Checked exception built from a message alone or from a message with its cause, both passed
 * straight to Exception.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class PlasticoOperacionException extends Exception {

	private static final long serialVersionUID = 131884998199484431L;

	public PlasticoOperacionException(String msg) {

		super(msg);

	}

	public PlasticoOperacionException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
