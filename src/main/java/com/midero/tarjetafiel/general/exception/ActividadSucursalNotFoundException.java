/*
 * Narrower ActividadSucursalException whose single constructor requires both message and cause,
 * passed unchanged to the parent class.
 */
package com.midero.tarjetafiel.general.exception;

public class ActividadSucursalNotFoundException extends ActividadSucursalException
{
    private static final long serialVersionUID = -8268157569413364731L;

    public ActividadSucursalNotFoundException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
