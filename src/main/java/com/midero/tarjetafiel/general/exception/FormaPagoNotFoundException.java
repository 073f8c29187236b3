/*
 * FormaPagoException subtype whose only constructor hands message and cause straight to the
 * parent.
 */
package com.midero.tarjetafiel.general.exception;

public class FormaPagoNotFoundException extends FormaPagoException{
	
	private static final long serialVersionUID = 6774657461826361932L;
	
	public FormaPagoNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
