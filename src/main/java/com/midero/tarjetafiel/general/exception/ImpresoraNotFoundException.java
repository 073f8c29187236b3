/*
 * ImpresoraException subtype whose sole constructor passes message and cause directly to the
 * superclass.
 */
package com.midero.tarjetafiel.general.exception;

public class ImpresoraNotFoundException extends ImpresoraException{

	private static final long serialVersionUID = -5486746477421429539L;
	
	public ImpresoraNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
	

}
