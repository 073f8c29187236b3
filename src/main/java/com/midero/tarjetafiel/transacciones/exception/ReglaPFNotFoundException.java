/*
 * Subtype of ReglaPFException whose single constructor forwards a message and cause to the parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ReglaPFNotFoundException extends ReglaPFException {

	private static final long serialVersionUID = -7325867568720016676L;

	public ReglaPFNotFoundException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
