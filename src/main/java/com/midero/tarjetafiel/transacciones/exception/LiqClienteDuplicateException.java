/*
 * Checked LiqClienteException subtype; its only constructor takes a message and the cause to
 * chain.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqClienteDuplicateException extends LiqClienteException{

	private static final long serialVersionUID = -5610948694723631993L;

	public LiqClienteDuplicateException(String string, Throwable t) {
		super(string, t);
	}
}
