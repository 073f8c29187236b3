/*
 * NoLaborableException subtype forwarding message and cause unchanged, so handlers of the parent
 * type receive it too.
 */
package com.midero.tarjetafiel.general.exception;

public class NoLaborableDuplicateException extends NoLaborableException
{

    private static final long serialVersionUID = -5610948694723631993L;

    public NoLaborableDuplicateException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
