/*
 * Subclass of ParametroSistemaException; any handler for that parent catches it too.
 */
package com.midero.tarjetafiel.general.exception;

public class ParametroSistemaNotFoundException extends ParametroSistemaException {

	public ParametroSistemaNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
