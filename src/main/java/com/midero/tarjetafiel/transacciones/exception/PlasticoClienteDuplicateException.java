/*
 * Subtype of PlasticoClienteException whose only constructor hands a message and its cause to the
 * parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class PlasticoClienteDuplicateException extends PlasticoClienteException {

	private static final long serialVersionUID = -5610948694723631993L;

	public PlasticoClienteDuplicateException(String msg, Throwable cause) {

		super(msg, cause);
	}

}
