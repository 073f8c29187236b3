/*
 * Checked parent of the Garante Duplicate and NotFound variants, built with or without a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class GaranteException extends Exception {

	public GaranteException(String msg) {
		super(msg);
	}

	public GaranteException(String msg, Throwable t) {
		super(msg, t);
	}

}
