/*
 * Checked GaranteException subtype whose single constructor takes a message plus the cause to
 * chain.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class GaranteDuplicateException extends GaranteException {
	private static final long serialVersionUID = 8178589543821101037L;

	public GaranteDuplicateException(String msg, Throwable t) {
		super(msg, t);
	}
}
