/*
 * Checked exception root for ModalidadPago errors, with a fixed serialVersionUID and message-only
 * or message-plus-cause constructors.
 */
package com.midero.tarjetafiel.general.exception;

public class ModalidadPagoException extends Exception {
	
	private static final long serialVersionUID = 6045290817267516257L;

	public ModalidadPagoException(String msg) {
		super(msg);
	}

	public ModalidadPagoException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
