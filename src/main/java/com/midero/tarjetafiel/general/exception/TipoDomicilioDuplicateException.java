/*
 * Duplicate variant of TipoDomicilioException; its one constructor passes the message and cause up
 * unchanged.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoDomicilioDuplicateException extends TipoDomicilioException {
	private static final long serialVersionUID = -5610948694723631993L;

	public TipoDomicilioDuplicateException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
