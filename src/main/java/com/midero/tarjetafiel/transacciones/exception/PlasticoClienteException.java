/*
 * Checked base exception for the PlasticoCliente duplicate and not-found subtypes, built with or
 * without a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class PlasticoClienteException extends Exception {

	public PlasticoClienteException(String msg) {

		super(msg);
	}

	public PlasticoClienteException(String msg, Throwable cause) {

		super(msg, cause);
	}

}
