/*
 * Checked exception root for ConceptoGen errors; ConceptoGenDuplicateException and
 * ConceptoGenNotFoundException both build through its message-and-cause constructor.
 */
package com.midero.tarjetafiel.general.exception;

public class ConceptoGenException extends Exception
{

    private static final long serialVersionUID = 1469858821588776933L;

    public ConceptoGenException(String msg)
    {
        super(msg);
    }

    public ConceptoGenException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
