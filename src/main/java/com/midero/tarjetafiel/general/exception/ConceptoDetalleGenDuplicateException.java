/*
 * ConceptoDetalleGenException subtype that only forwards message and cause, so a parent catch
 * block covers it.
 */
package com.midero.tarjetafiel.general.exception;

public class ConceptoDetalleGenDuplicateException extends
		ConceptoDetalleGenException
{

	private static final long serialVersionUID = -7609313336983151082L;

	public ConceptoDetalleGenDuplicateException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
