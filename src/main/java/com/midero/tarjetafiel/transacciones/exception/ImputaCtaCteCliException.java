/*
 * Standalone checked exception offering message-only and message-with-cause constructors; callers
 * must catch or declare it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ImputaCtaCteCliException extends Exception {

	public ImputaCtaCteCliException(String string) {
		super(string);
	}

	public ImputaCtaCteCliException(String string, Throwable throwable) {
		super(string, throwable);
	}
}
