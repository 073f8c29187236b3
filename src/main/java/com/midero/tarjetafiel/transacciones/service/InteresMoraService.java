/*
 * Exposes a single operation taking an untyped Object, a Concepto, an Operador, a double amount
 * and a LiqCliente, which may throw any checked Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;

public interface InteresMoraService {

    public void registrarInteresMora(Object objeto, Concepto concepto, Operador operador, double importeCompensatorio, LiqCliente liquidacion) throws Exception;
    
}
