/*
 * Checked exception taking a message and a cause; ParametroSistemaNotFoundException subclasses it.
 */
package com.midero.tarjetafiel.general.exception;

public class ParametroSistemaException extends Exception {

	public ParametroSistemaException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
