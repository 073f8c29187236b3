/*
 * CondLaboralException subtype requiring both message and cause, which its constructor hands
 * straight to the parent.
 */
package com.midero.tarjetafiel.general.exception;

public class CondLaboralNotFoundException extends CondLaboralException
{
    private static final long serialVersionUID = -8268157569413364731L;

    public CondLaboralNotFoundException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
