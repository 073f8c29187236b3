/*
 * EsquemaException subtype whose sole constructor passes message and cause directly to the parent.
 */
package com.midero.tarjetafiel.general.exception;

public class EsquemaNotFoundException extends EsquemaException {
	private static final long serialVersionUID = -301890486817078438L;
	
	public EsquemaNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}


}
