/*
 * Checked OrigenConceptoException subtype; its only constructor requires a message together with
 * the cause to chain.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class OrigenConceptoDuplicateException extends OrigenConceptoException{

	private static final long serialVersionUID = -5610948694723631993L;

	public OrigenConceptoDuplicateException(String string, Throwable t){
		super(string, t);

	}
}
