/*
 * ConceptoDetalleGenException subtype whose constructor requires message and cause, passed
 * unchanged to its parent class.
 */
package com.midero.tarjetafiel.general.exception;

public class ConceptoDetalleGenNotFoundException extends
		ConceptoDetalleGenException
{
	private static final long serialVersionUID = -4252743328113308887L;

	public ConceptoDetalleGenNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
