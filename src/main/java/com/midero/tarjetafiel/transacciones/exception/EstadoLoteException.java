/*
 * Checked exception carrying a message and a cause; callers must catch or declare it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class EstadoLoteException extends Exception {

    public EstadoLoteException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
