/*
 * Exception for duplicated parameter data; its constructor passes a message and the underlying
 * cause on to ParametroException.
 */
package com.midero.tarjetafiel.tparametros.exception;

/**
 * Excepción para datos duplicados.
 */
public class ParametroDuplicateException extends ParametroException {
	
	private static final long serialVersionUID = -5610948694723631993L;

	public ParametroDuplicateException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
