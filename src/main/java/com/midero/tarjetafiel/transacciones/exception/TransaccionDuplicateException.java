/*
 * Subtype of TransaccionException whose only constructor hands a message and its cause to the
 * parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class TransaccionDuplicateException extends TransaccionException {

	private static final long serialVersionUID = -5610948694723631993L;

	public TransaccionDuplicateException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
