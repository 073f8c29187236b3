/*
 * MonedaException subtype whose only constructor hands message and cause to the superclass.
 */
package com.midero.tarjetafiel.general.exception;

public class MonedaNotFoundException extends MonedaException{

	private static final long serialVersionUID = -5486746477421429539L;
	
	public MonedaNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
	

}
