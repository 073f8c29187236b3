/*
 * NoLaborableException subtype whose only constructor requires both message and cause, passed
 * straight to the parent.
 */
package com.midero.tarjetafiel.general.exception;

public class NoLaborableNotFoundException extends NoLaborableException
{
    private static final long serialVersionUID = -8268157569413364731L;

    public NoLaborableNotFoundException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
