/*
 * Checked exception base for Barrio errors, offering message-only and message-with-cause
 * constructors.
 */
package com.midero.tarjetafiel.general.exception;

public class BarrioException extends Exception
{
    public BarrioException(String msg)
    {
        super(msg);
    }

    public BarrioException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
