/*
 * ClienteException subtype built from message and cause, so callers catching ClienteException also
 * catch this.
 */
package com.midero.tarjetafiel.general.exception;

public class ClienteNotFoundException extends ClienteException {

	private static final long serialVersionUID = -363409492534499643L;

    public ClienteNotFoundException(String msg, Throwable cause) {
            super(msg, cause);
    }
	
}
