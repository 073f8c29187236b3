/*
 * Checked exception root for Banco errors with a fixed serialVersionUID; BancoDuplicateException
 * and BancoNotFoundException both build through its message-and-cause constructor.
 */
package com.midero.tarjetafiel.general.exception;

public class BancoException extends Exception {

	
	private static final long serialVersionUID = -3380576654893381992L;

    public BancoException(String msg) {
        super(msg);
    }

    public BancoException(String msg, Throwable cause) {
            super(msg, cause);
    }
	
	
}
