/*
 * Checked parent of the FormaPagoTransaccion Duplicate and NotFound variants, so one catch of this
 * type handles all three.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class FormaPagoTransaccionException extends Exception{

	public FormaPagoTransaccionException(String string) {
		super(string);
	}

	public FormaPagoTransaccionException(String string, Throwable e) {
		super(string, e);
	}
}
