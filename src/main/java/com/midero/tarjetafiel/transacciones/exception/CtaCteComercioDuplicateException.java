/*
 * Subclass of CtaCteComercioException, so its handlers catch it too; takes a message and a cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class CtaCteComercioDuplicateException extends CtaCteComercioException {

    public CtaCteComercioDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
