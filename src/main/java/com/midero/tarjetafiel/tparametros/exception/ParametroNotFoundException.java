/*
 * Exception for parameter data that is not found; its constructor passes a message and the
 * underlying cause on to ParametroException.
 */
package com.midero.tarjetafiel.tparametros.exception;

/**
 * Excepción para datos no encontrados.
 */
public class ParametroNotFoundException extends ParametroException {

	private static final long serialVersionUID = 8035765062869265718L;

	public ParametroNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
