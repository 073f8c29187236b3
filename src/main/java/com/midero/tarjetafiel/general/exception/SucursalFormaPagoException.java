/*
 * Checked exception that wraps a message and an underlying cause for callers.
 */
package com.midero.tarjetafiel.general.exception;

public class SucursalFormaPagoException extends Exception {

	public SucursalFormaPagoException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
