/*
 * Subclass of ComercioConceptoException, so its handlers catch it too; takes a message and a
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ComercioConceptoDuplicateException extends ComercioConceptoException {

    public ComercioConceptoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
