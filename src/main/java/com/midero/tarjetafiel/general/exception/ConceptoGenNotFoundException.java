/*
 * ConceptoGenException subtype whose sole constructor passes message and cause straight to the
 * superclass.
 */
package com.midero.tarjetafiel.general.exception;

public class ConceptoGenNotFoundException extends ConceptoGenException
{
	private static final long serialVersionUID = 4780773653845042372L;

	public ConceptoGenNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
