/*
 * Checked ListaPrecioDetalleException subtype whose single constructor passes a message and cause
 * up to its parent.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ListaPrecioDetalleDuplicateException extends ListaPrecioDetalleException {

	public ListaPrecioDetalleDuplicateException(String string,
			Throwable t) {
		super(string, t);
	}

	private static final long serialVersionUID = -307425082910063056L;

}
