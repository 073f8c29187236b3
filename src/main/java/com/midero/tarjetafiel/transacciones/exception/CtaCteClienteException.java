/*
 * Checked exception, so callers must catch or declare it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class CtaCteClienteException extends Exception {
	
	public static final Integer ERR_GEN_TXT = 1;
	
	public CtaCteClienteException(String exception) {
		super(exception);
	}
	
	/**
	 * Wraps a lower-level failure as the cause, keeping its stack trace.
	 */
	public CtaCteClienteException(String exeception,Throwable thr) {
		super(exeception,thr);
	}

}
