/*
 * BancoException subtype that forwards message and cause unchanged, so handlers catching
 * BancoException receive it too.
 */
package com.midero.tarjetafiel.general.exception;

public class BancoDuplicateException extends BancoException {

	private static final long serialVersionUID = 6671299830455794155L;

    public BancoDuplicateException(String msg, Throwable cause) {
            super(msg, cause);
    }
	
}
