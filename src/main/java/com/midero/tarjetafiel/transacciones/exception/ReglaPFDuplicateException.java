/*
 * Subtype of ReglaPFException whose single constructor forwards a message and cause to the parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ReglaPFDuplicateException extends ReglaPFException {

	private static final long serialVersionUID = 4056385878983295955L;

	public ReglaPFDuplicateException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
