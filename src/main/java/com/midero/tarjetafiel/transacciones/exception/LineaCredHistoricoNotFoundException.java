/*
 * Checked LineaCredHistoricoException subtype whose single constructor takes a message and chains
 * the given cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LineaCredHistoricoNotFoundException extends LineaCredHistoricoException{

	private static final long serialVersionUID = -6813837247357275367L;

	public LineaCredHistoricoNotFoundException(String string, Throwable t) {
		super(string, t);
	}
}
