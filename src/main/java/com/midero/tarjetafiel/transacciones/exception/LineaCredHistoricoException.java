/*
 * Checked base for LineaCredHistoricoNotFoundException, so one catch of this type handles both,
 * with or without a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LineaCredHistoricoException extends Exception{

	private static final long serialVersionUID = -5610948694723631993L;

	public LineaCredHistoricoException(String string) {
		super(string);
	}

	public LineaCredHistoricoException(String string, Throwable e) {
		super(string, e);
	}
}
