/*
 * Subtype of TipoConceptoGenException, so any catch of TipoConceptoGenException also catches it.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoConceptoGenNotFoundException extends TipoConceptoGenException {

	public TipoConceptoGenNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
