/*
 * EstadoCivilException subtype requiring message and cause, both forwarded, so catching the parent
 * type also catches it.
 */
package com.midero.tarjetafiel.general.exception;

public class EstadoCivilDuplicateException extends EstadoCivilException
{
    private static final long serialVersionUID = -5610948694723631993L;

    public EstadoCivilDuplicateException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
