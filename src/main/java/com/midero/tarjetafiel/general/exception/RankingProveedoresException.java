/*
 * Checked exception that callers must catch or declare; it requires a message and a cause.
 */
package com.midero.tarjetafiel.general.exception;

public class RankingProveedoresException extends Exception {

	public RankingProveedoresException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
