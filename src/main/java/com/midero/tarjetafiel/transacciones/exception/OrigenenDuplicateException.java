/*
 * Subtype of OrigenenException whose single constructor forwards a message and cause to the
 * parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class OrigenenDuplicateException extends OrigenenException {

	private static final long serialVersionUID = -5610948694723631993L;

	public OrigenenDuplicateException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
