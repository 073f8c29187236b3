/*
 * MonedaException subtype requiring message and cause, forwarded directly, so catching
 * MonedaException also catches it.
 */
package com.midero.tarjetafiel.general.exception;

public class MonedaDuplicateException extends MonedaException{

	
	private static final long serialVersionUID = 7560077386846593312L;
	
	public MonedaDuplicateException(String msg, Throwable cause) {
		super(msg, cause);
	}


}
