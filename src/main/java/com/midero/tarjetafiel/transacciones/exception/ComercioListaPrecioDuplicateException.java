/*
 * Subclass of ComercioListaPrecioException, so its handlers catch it too; takes a message and a
 * cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ComercioListaPrecioDuplicateException extends ComercioListaPrecioException {

    public ComercioListaPrecioDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
