/*
 * Checked exception base for CondLaboral errors, constructed from a message or a message with
 * cause.
 */
package com.midero.tarjetafiel.general.exception;

public class CondLaboralException extends Exception
{
    public CondLaboralException(String msg)
    {
        super(msg);
    }

    public CondLaboralException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
