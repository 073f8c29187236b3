/*
 * Checked exception root for ConceptoDetalleGen errors, with a fixed serialVersionUID and message
 * or message-plus-cause constructors.
 */
package com.midero.tarjetafiel.general.exception;

public class ConceptoDetalleGenException extends Exception
{
	private static final long serialVersionUID = -331516012070508528L;

	public ConceptoDetalleGenException(String msg) {
		super(msg);
	}

	public ConceptoDetalleGenException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
