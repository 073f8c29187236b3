/*
 * Checked base exception for TipoDomicilio errors, taking a message alone or with its cause.
 */
package com.midero.tarjetafiel.general.exception;

@SuppressWarnings("serial")
public class TipoDomicilioException extends Exception {

	public TipoDomicilioException(String msg) {
		super(msg);
	}
	
	public TipoDomicilioException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
