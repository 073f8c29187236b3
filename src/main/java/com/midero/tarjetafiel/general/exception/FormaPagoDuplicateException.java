/*
 * FormaPagoException subtype forwarding message and cause, so parent-type handlers also catch it.
 */
package com.midero.tarjetafiel.general.exception;

public class FormaPagoDuplicateException extends FormaPagoException{

	private static final long serialVersionUID = -3642010918032021470L;
	
	public FormaPagoDuplicateException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
