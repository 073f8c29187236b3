/*
 * Not-found variant of TipoViviendaException; its one constructor requires a cause along with the
 * message.
 */
package com.midero.tarjetafiel.general.exception;

public class TipoViviendaNotFoundException extends TipoViviendaException {
	private static final long serialVersionUID = -2082267747734733423L;

	public TipoViviendaNotFoundException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
