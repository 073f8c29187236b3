/*
 * Duplicate variant of TipoViviendaException; its one constructor passes the message and cause up
 * unchanged.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoViviendaDuplicateException extends TipoViviendaException {
	private static final long serialVersionUID = -2576054258409667509L;

	public TipoViviendaDuplicateException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
