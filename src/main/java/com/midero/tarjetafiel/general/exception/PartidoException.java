/*
 * Checked base exception with a message and a cause, and the parent of PartidoNotFoundException.
 */
package com.midero.tarjetafiel.general.exception;

public class PartidoException extends Exception {

	public PartidoException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
