/*
 * Checked exception root for Domicilio errors, with a fixed serialVersionUID and constructors
 * taking a message, optionally with a cause.
 */
package com.midero.tarjetafiel.general.exception;

public class DomicilioException extends Exception {

	private static final long serialVersionUID = -4511522048808785536L;

    public DomicilioException(String msg) {
            super(msg);
    }

    public DomicilioException(String msg, Throwable cause) {
            super(msg, cause);
    }
	
	
	
}
