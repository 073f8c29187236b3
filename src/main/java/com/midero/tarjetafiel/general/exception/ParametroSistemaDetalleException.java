/*
 * Checked base exception with a message and a cause, and the parent of
 * ParametroSistemaDetalleNotFoundException.
 */
package com.midero.tarjetafiel.general.exception;

public class ParametroSistemaDetalleException extends Exception {

	public ParametroSistemaDetalleException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
