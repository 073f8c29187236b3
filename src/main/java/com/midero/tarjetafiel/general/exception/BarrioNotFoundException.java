/*
 * BarrioException subtype whose only constructor forwards message and cause, so parent catches
 * handle it.
 */
package com.midero.tarjetafiel.general.exception;

public class BarrioNotFoundException extends BarrioException
{
    private static final long serialVersionUID = -8268157569413364731L;

    public BarrioNotFoundException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
