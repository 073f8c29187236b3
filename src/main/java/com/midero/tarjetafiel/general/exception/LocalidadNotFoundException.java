/*
 * LocalidadException subtype whose only constructor requires message and cause, handing both
 * straight to the parent.
 */
package com.midero.tarjetafiel.general.exception;

public class LocalidadNotFoundException extends LocalidadException
{
    private static final long serialVersionUID = -8268157569413364731L;

    public LocalidadNotFoundException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
