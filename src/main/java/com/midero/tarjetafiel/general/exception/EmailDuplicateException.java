/*
 * EmailException subtype whose single constructor forwards message and cause to the parent.
 */
package com.midero.tarjetafiel.general.exception;

public class EmailDuplicateException extends EmailException{

	private static final long serialVersionUID = 7560077386846593312L;

	public EmailDuplicateException(String msg, Throwable cause) {
		super(msg, cause);
	}

	
}
