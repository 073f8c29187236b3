/*
 * EmpresaException subtype forwarding its message and cause directly, so catching the parent also
 * catches it.
 */
package com.midero.tarjetafiel.general.exception;

public class EmpresaDuplicateException extends EmpresaException
{
    private static final long serialVersionUID = -5610948694723631993L;

    public EmpresaDuplicateException(String msg, Throwable cause){
        super(msg, cause);
    }

}
