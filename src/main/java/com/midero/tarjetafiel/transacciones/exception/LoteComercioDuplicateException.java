/*
 * Checked LoteComercioException subtype; its single constructor takes a message plus the cause to
 * chain.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LoteComercioDuplicateException extends LoteComercioException{

	private static final long serialVersionUID = -5610948694723631993L;

	public LoteComercioDuplicateException(String string, Throwable t) {
		super(string, t);
	}
}
