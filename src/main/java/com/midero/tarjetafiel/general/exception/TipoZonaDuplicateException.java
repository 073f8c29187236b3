/*
 * Duplicate variant of TipoZonaException; its one constructor passes message and cause up
 * unchanged.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoZonaDuplicateException extends TipoZonaException {
	private static final long serialVersionUID = -5610948694723631993L;

	public TipoZonaDuplicateException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
