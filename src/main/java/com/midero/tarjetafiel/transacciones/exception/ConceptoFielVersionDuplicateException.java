/*
 * Subclass of ConceptoFielVersionException, so its handlers catch it too; takes a message and a
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConceptoFielVersionDuplicateException extends ConceptoFielVersionException {

    public ConceptoFielVersionDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
