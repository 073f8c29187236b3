/*
 * Checked LineaCredComposException subtype; its only constructor requires a message together with
 * the underlying cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LineaCredComposNotFoundException extends LineaCredComposException{

	private static final long serialVersionUID = -6813837247357275367L;

	public LineaCredComposNotFoundException(String string, Throwable t) {
		super(string, t);
	}
}
