/*
 * Duplicate variant of VehiculoException; its one constructor passes message and cause up
 * unchanged.
 */
package com.midero.tarjetafiel.general.exception;

public class VehiculoDuplicateException extends VehiculoException {
	private static final long serialVersionUID = -5610948694723631993L;

	public VehiculoDuplicateException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
