/*
 * BancoException subtype whose only constructor takes message plus cause and passes both to the
 * parent.
 */
package com.midero.tarjetafiel.general.exception;

public class BancoNotFoundException extends BancoException {

	private static final long serialVersionUID = -363409492534499643L;

    public BancoNotFoundException(String msg, Throwable cause) {
            super(msg, cause);
    }
	
}
