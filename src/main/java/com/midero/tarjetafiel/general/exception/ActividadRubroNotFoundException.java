/*
 * Subclass of ActividadRubroException taking a message and cause, so a catch on the parent type
 * handles it too.
 */
package com.midero.tarjetafiel.general.exception;

public class ActividadRubroNotFoundException extends ActividadRubroException
{
    private static final long serialVersionUID = -8268157569413364731L;

    public ActividadRubroNotFoundException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
