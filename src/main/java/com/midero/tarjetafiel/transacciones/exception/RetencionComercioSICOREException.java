/*
 * Checked exception built from a message alone or from a message and cause, both passed straight
 * to Exception.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class RetencionComercioSICOREException extends Exception {

	public RetencionComercioSICOREException(String msg) {

		super(msg);

	}

	public RetencionComercioSICOREException(String msg, Throwable cause) {

		super(msg, cause);

	}

}
