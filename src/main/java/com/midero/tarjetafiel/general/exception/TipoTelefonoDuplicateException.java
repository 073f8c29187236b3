/*
 * Duplicate variant of TipoTelefonoException; its one constructor passes the message and cause up
 * unchanged.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoTelefonoDuplicateException extends TipoTelefonoException {
	private static final long serialVersionUID = -5610948694723631993L;

	public TipoTelefonoDuplicateException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
