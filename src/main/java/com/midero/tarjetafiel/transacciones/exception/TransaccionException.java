/*
 * Checked base exception for the Transaccion duplicate and not-found subtypes, built with or
 * without a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class TransaccionException extends Exception {

	public TransaccionException(String msg) {

		super(msg);

	}

	public TransaccionException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
