/*
 * Checked LoteComercioItemException subtype whose only constructor requires a message and the
 * cause it wraps.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LoteComercioItemDuplicateException extends LoteComercioItemException{

	private static final long serialVersionUID = 3070845698836541425L;

	public LoteComercioItemDuplicateException(String e, Throwable t) {
		super(e, t);
	}
}
