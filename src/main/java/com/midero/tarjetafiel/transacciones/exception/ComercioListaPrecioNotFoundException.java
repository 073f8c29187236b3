/*
 * Subclass of ComercioListaPrecioException that carries a message and the causing Throwable.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ComercioListaPrecioNotFoundException extends ComercioListaPrecioException {

    public ComercioListaPrecioNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
