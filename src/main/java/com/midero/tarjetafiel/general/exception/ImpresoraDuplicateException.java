/*
 * ImpresoraException subtype requiring message and cause, forwarded unchanged, so a parent catch
 * block covers it.
 */
package com.midero.tarjetafiel.general.exception;

public class ImpresoraDuplicateException extends ImpresoraException{

	private static final long serialVersionUID = 7560077386846593312L;

	public ImpresoraDuplicateException(String msg, Throwable cause) {
		super(msg, cause);
	}

	
}
