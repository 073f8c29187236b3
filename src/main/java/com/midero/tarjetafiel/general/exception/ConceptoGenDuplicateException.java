/*
 * ConceptoGenException subtype taking message and cause, forwarded directly, so parent-type
 * handlers also receive it.
 */
package com.midero.tarjetafiel.general.exception;

public class ConceptoGenDuplicateException extends ConceptoGenException
{
    private static final long serialVersionUID = 2780874696416984567L;

    public ConceptoGenDuplicateException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
