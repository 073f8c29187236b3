/*
 * DomicilioException subtype built from message and cause, both passed unchanged to the superclass
 * constructor.
 */
package com.midero.tarjetafiel.general.exception;

public class DomicilioNotFoundException extends DomicilioException {

	private static final long serialVersionUID = 3093281646237037807L;

    public DomicilioNotFoundException(String msg, Throwable cause) {
            super(msg, cause);
    }
	
}
