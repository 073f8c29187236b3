/*
 * Checked base exception for Vehiculo errors, taking a message alone or with its cause.
 */
package com.midero.tarjetafiel.general.exception;

public class VehiculoException extends Exception {
	private static final long serialVersionUID = 8926497778892755914L;

	public VehiculoException(String msg) {
		super(msg);
	}

	public VehiculoException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
