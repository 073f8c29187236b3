/*
 * Checked exception base for the ActividadRubro family, built from a message alone or a message
 * with cause.
 */
package com.midero.tarjetafiel.general.exception;

public class ActividadRubroException extends Exception
{
    public ActividadRubroException(String msg)
    {
        super(msg);
    }

    public ActividadRubroException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
