/*
 * Duplicate variant of VinculoException; its one constructor passes message and cause up
 * unchanged.
 */
package com.midero.tarjetafiel.general.exception;

public class VinculoDuplicateException extends VinculoException {
	private static final long serialVersionUID = -5610948694723631993L;

	public VinculoDuplicateException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
