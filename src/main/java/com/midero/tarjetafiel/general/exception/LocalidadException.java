/*
 * Checked exception base for Localidad errors, constructed from a message or a message with cause.
 */
package com.midero.tarjetafiel.general.exception;

public class LocalidadException extends Exception
{
    public LocalidadException(String msg)
    {
        super(msg);
    }

    public LocalidadException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
