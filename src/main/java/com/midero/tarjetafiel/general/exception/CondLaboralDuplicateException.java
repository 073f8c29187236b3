/*
 * CondLaboralException subtype forwarding message and cause unchanged, so catching
 * CondLaboralException also catches this type.
 */
package com.midero.tarjetafiel.general.exception;

public class CondLaboralDuplicateException extends CondLaboralException
{

    private static final long serialVersionUID = -5610948694723631993L;

    public CondLaboralDuplicateException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
