/*
 * Checked ListaPrecioItemException subtype whose only constructor passes a message and cause up to
 * its parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioItemDuplicateException extends ListaPrecioItemException{

	private static final long serialVersionUID = -8124127744913559L;

	public ListaPrecioItemDuplicateException(String e, Throwable t) {
		super(e, t);
	}
}
