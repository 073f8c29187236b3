/*
 * Unchecked because it extends NullPointerException, so any handler for that type also catches it.
 */
package com.midero.tarjetafiel.transacciones.exception;

public class LotePosnetNoCargado extends NullPointerException{
    public LotePosnetNoCargado(String cause){
        super(cause);
    }
}
