/*
 * LocalidadException subtype forwarding message and cause unchanged, so handlers of
 * LocalidadException receive it too.
 */
package com.midero.tarjetafiel.general.exception;

public class LocalidadDuplicateException extends LocalidadException
{

    private static final long serialVersionUID = -5610948694723631993L;

    public LocalidadDuplicateException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
