/*
 * EsquemaReglaException subtype whose only constructor hands message and cause to the superclass.
 */
package com.midero.tarjetafiel.general.exception;

public class EsquemaReglaNotFoundException extends EsquemaReglaException {

	private static final long serialVersionUID = -5299055620364815451L;
	
	public EsquemaReglaNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}


}
