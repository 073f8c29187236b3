/*
 * Extends ParametroSistemaDetalleException, so catching that parent type also handles this one.
 */
package com.midero.tarjetafiel.general.exception;

public class ParametroSistemaDetalleNotFoundException extends ParametroSistemaDetalleException {

	public ParametroSistemaDetalleNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
