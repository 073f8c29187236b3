/*
 * Subtype of PagosClienteException whose only constructor hands a message and its cause to the
 * parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class PagosClienteDuplicateException extends PagosClienteException {

	private static final long serialVersionUID = -5610948694723631993L;

	public PagosClienteDuplicateException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
