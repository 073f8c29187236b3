/*
 * Checked base exception for Vinculo errors, taking a message alone or with its cause.
 */
package com.midero.tarjetafiel.general.exception;

public class VinculoException extends Exception {
	private static final long serialVersionUID = 7581035007514967524L;

	public VinculoException(String msg) {
		super(msg);
	}

	public VinculoException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
