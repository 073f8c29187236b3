/*
 * Subclass of ConceptoFielVersionException that carries a message and the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoFielVersionNotFoundException extends ConceptoFielVersionException {

    public ConceptoFielVersionNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
