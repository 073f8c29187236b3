/*
 * EstadoCivilException subtype whose single constructor passes message and cause unchanged to its
 * parent class.
 */
package com.midero.tarjetafiel.general.exception;

public class EstadoCivilNotFoundException extends EstadoCivilException
{
    private static final long serialVersionUID = -8268157569413364731L;

    public EstadoCivilNotFoundException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
