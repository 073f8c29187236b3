/*
 * Checked parent of the LiqCliente Duplicate and NotFound variants, built with or without a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqClienteException extends Exception{

	public LiqClienteException(String string) {
		super(string);
	}

	public LiqClienteException(String string, Throwable e) {
		super(string, e);
	}
}
