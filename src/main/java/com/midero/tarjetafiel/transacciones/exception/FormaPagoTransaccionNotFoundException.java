/*
 * Checked subtype of FormaPagoTransaccionException; its single constructor chains the underlying
 * cause together with the message.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class FormaPagoTransaccionNotFoundException extends FormaPagoTransaccionException{

	private static final long serialVersionUID = -8268157569413364731L;

	public FormaPagoTransaccionNotFoundException(String string, Throwable t) {
		super(string, t);
	}
}
