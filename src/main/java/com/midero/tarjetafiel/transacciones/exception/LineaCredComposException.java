/*
 * Checked base for LineaCredComposNotFoundException, so catching this type covers both, with or
 * without a wrapped cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LineaCredComposException extends Exception{

	private static final long serialVersionUID = -5610948694723631993L;

	public LineaCredComposException(String string) {
		super(string);
	}

	public LineaCredComposException(String string, Throwable e) {
		super(string, e);
	}
}
