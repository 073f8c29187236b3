/*
 * Checked exception that carries a message and, optionally, a wrapped cause, so callers must catch
 * or declare it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class FechaNoValidaException extends Exception{
	
	public FechaNoValidaException(String string) {
		super(string);
	}

	public FechaNoValidaException(String string, Throwable e) {
		super(string, e);
	}
}
