/*
 * Checked exception base for NoLaborable errors, constructed from a message alone or with a cause.
 */
package com.midero.tarjetafiel.general.exception;

public class NoLaborableException extends Exception
{
    public NoLaborableException(String msg)
    {
        super(msg);
    }

    public NoLaborableException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
