/*
 * DomicilioException subtype whose only constructor forwards message and cause, so parent-type
 * catch blocks handle it too.
 */
package com.midero.tarjetafiel.general.exception;

public class DomicilioDuplicateException extends DomicilioException {

	private static final long serialVersionUID = -760441786336952650L;

    public DomicilioDuplicateException(String msg, Throwable cause) {
            super(msg, cause);
    }
	
}
