/*
 * KettleConfigException subtype requiring message and cause, so catching the parent type also
 * catches this.
 */
package com.midero.tarjetafiel.general.exception;

public class KettleConfigNotFoundException extends KettleConfigException {

	private static final long serialVersionUID = 8599671990061359616L;
	
	public KettleConfigNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
