/*
 * Subtype of OrigenConceptoException whose only constructor passes a message and its cause up to
 * the parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class OrigenConceptoNotFoundException extends OrigenConceptoException {

	private static final long serialVersionUID = -8268157569413364731L;

	public OrigenConceptoNotFoundException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
