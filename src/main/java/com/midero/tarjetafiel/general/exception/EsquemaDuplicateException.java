/*
 * EsquemaException subtype requiring message and cause, forwarded unchanged, so parent catch
 * blocks cover it.
 */
package com.midero.tarjetafiel.general.exception;

public class EsquemaDuplicateException extends EsquemaException {
	
	private static final long serialVersionUID = 2523031771430524531L;

	public EsquemaDuplicateException(String msg, Throwable cause){
		super(msg, cause);
	}
}
