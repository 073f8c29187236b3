/*
 * Checked exception that carries a message and the cause passed in.
 */
package com.midero.tarjetafiel.general.exception;

public class SucTelefonoException extends Exception {

	public SucTelefonoException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
