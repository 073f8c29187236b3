/*
 * Checked LiqComercioDetException subtype whose single constructor passes a message and cause up
 * to its parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqComercioDetDuplicateException extends LiqComercioDetException{

	public LiqComercioDetDuplicateException(String string,
			Throwable t) {
		super(string, t);
	}

	private static final long serialVersionUID = 8178589543821101037L;

}
