package com.midero.tarjetafiel.tparametros.exception;

/**
 * Excepción general del servicio de parametros.
 */
public class ParametroException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParametroException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
