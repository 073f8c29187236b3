/*
 * EsquemaReglaException subtype forwarding message and cause unchanged, so handlers of the parent
 * receive it too.
 */
package com.midero.tarjetafiel.general.exception;

public class EsquemaReglaDuplicateException extends EsquemaReglaException {
	
	private static final long serialVersionUID = -4705573337529575475L;
	
	public EsquemaReglaDuplicateException(String msg, Throwable cause){
		super(msg, cause);
	}
}
