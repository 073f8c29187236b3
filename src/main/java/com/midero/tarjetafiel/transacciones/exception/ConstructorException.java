/*
 * Checked exception that carries only a message, with no cause.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class ConstructorException extends Exception {

    public ConstructorException(final String msg) {
        super(msg);
    }
}
