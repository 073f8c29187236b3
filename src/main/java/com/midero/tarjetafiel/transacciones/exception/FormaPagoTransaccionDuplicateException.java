/*
 * Checked subtype of FormaPagoTransaccionException; its only constructor needs both a message and
 * the underlying cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class FormaPagoTransaccionDuplicateException extends FormaPagoTransaccionException{

	private static final long serialVersionUID = -5610948694723631993L;

	public FormaPagoTransaccionDuplicateException(String string, Throwable t) {
		super(string, t);
	}
}
