/*
 * Checked exception built from a message alone, or a message plus a wrapped cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class GestionarClienteException extends Exception {
	
	public GestionarClienteException(String exception) {
		super(exception);
	}
	
	public GestionarClienteException(String exeception,Throwable thr) {
		super(exeception,thr);
	}

}
