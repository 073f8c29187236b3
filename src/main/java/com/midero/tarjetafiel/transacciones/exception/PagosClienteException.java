/*
 * Checked base exception for the PagosCliente duplicate and not-found subtypes, built with or
 * without a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class PagosClienteException extends Exception {

	public PagosClienteException(String msg) {

		super(msg);

	}

	public PagosClienteException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
