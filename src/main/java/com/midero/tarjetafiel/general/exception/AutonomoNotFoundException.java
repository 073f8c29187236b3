/*
 * AutonomoException subtype requiring a cause alongside the message, so parent-type catch blocks
 * handle it as well.
 */
package com.midero.tarjetafiel.general.exception;

public class AutonomoNotFoundException extends AutonomoException {

	private static final long serialVersionUID = -8268157569413364731L;

	public AutonomoNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
