/*
 * Checked LiqComercioLPException subtype whose only constructor passes a message and cause up to
 * its parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LiqComercioLPDuplicateException extends LiqComercioLPException{

	public LiqComercioLPDuplicateException(String string, Throwable t) {
		super(string, t);
	}

	private static final long serialVersionUID = -3843708734722181119L;
}
