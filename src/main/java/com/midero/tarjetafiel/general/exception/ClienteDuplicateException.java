/*
 * ClienteException subtype whose single constructor passes a message and underlying cause to the
 * parent.
 */
package com.midero.tarjetafiel.general.exception;

public class ClienteDuplicateException extends ClienteException {

	private static final long serialVersionUID = 6671299830455794155L;

    public ClienteDuplicateException(String msg, Throwable cause) {
            super(msg, cause);
    }
	
}
