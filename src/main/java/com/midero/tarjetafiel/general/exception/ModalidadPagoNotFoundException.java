/*
 * ModalidadPagoException subtype whose single constructor passes message and cause unchanged to
 * the parent.
 */
package com.midero.tarjetafiel.general.exception;

public class ModalidadPagoNotFoundException extends ModalidadPagoException {
	
	private static final long serialVersionUID = 2160179400384512256L;

	public ModalidadPagoNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
