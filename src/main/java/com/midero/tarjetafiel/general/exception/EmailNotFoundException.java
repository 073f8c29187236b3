/*
 * EmailException subtype taking message and cause, so handlers for EmailException also receive it.
 */
package com.midero.tarjetafiel.general.exception;

public class EmailNotFoundException extends EmailException{

	private static final long serialVersionUID = -5486746477421429539L;
	
	public EmailNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
