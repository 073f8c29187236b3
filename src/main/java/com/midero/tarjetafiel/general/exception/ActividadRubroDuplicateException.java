/*
 * Subclass of ActividadRubroException that only forwards a message and cause, so catching the
 * parent also catches it.
 */
package com.midero.tarjetafiel.general.exception;

public class ActividadRubroDuplicateException extends ActividadRubroException
{
    private static final long serialVersionUID = -5610948694723631993L;

    public ActividadRubroDuplicateException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
