/*
 * Checked exception with message and cause, and TipoConceptoGenNotFoundException extends it.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoConceptoGenException extends Exception {

	public TipoConceptoGenException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
