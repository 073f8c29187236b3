/*
 * Duplicate variant of TipoDocumentoException; its one constructor passes the message and cause up
 * unchanged.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoDocumentoDuplicateException extends TipoDocumentoException {
	private static final long serialVersionUID = -5610948694723631993L;

	public TipoDocumentoDuplicateException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
