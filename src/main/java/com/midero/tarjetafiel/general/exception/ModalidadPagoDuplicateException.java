/*
 * ModalidadPagoException subtype that forwards message and cause, so parent-type catch blocks
 * handle it.
 */
package com.midero.tarjetafiel.general.exception;

public class ModalidadPagoDuplicateException extends ModalidadPagoException

{
	private static final long serialVersionUID = 6117371775431635933L;

	public ModalidadPagoDuplicateException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
