/*
 * BarrioException subtype requiring message and cause, both handed directly to the superclass
 * constructor.
 */
package com.midero.tarjetafiel.general.exception;

public class BarrioDuplicateException extends BarrioException
{

    private static final long serialVersionUID = -5610948694723631993L;

    public BarrioDuplicateException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
