/*
 * Checked parent of OrigenConceptoDuplicateException, constructed from a message alone or a
 * message with its cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class OrigenConceptoException extends Exception{
	
	public OrigenConceptoException(String string) {
		super(string);
	}

	public OrigenConceptoException(String string, Throwable e) {
		super(string, e);
	}
}
