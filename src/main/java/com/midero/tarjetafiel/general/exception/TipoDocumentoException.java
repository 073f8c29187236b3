/*
 * Checked base exception for TipoDocumento errors, taking a message alone or a message with its
 * cause.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoDocumentoException extends Exception {
	private static final long serialVersionUID = 4419226146003373410L;

	public TipoDocumentoException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
	
	public TipoDocumentoException(String msg) {
		super(msg);
	}
}
