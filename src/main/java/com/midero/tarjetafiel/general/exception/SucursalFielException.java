/*
 * Checked exception that carries a message and the cause behind it.
 */
package com.midero.tarjetafiel.general.exception;

public class SucursalFielException extends Exception {

	public SucursalFielException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
