/*
 * Checked exception base for ActividadSucursal errors, constructed either with just a message or
 * with a message and cause.
 */
package com.midero.tarjetafiel.general.exception;

public class ActividadSucursalException extends Exception
{
    public ActividadSucursalException(String msg)
    {
        super(msg);
    }

    public ActividadSucursalException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
