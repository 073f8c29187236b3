/*
 * EmpresaException subtype whose only constructor hands message and cause straight to the parent.
 */
package com.midero.tarjetafiel.general.exception;

public class EmpresaNotFoundException extends EmpresaException
{
    private static final long serialVersionUID = -8268157569413364731L;

    public EmpresaNotFoundException(String msg, Throwable cause){
        super(msg, cause);
    }

}
