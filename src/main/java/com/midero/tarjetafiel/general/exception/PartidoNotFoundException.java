/*
 * Extends PartidoException, so catching PartidoException covers this case too.
 */
package com.midero.tarjetafiel.general.exception;

public class PartidoNotFoundException extends PartidoException {

	public PartidoNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
