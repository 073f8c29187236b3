/*
 * Declares a single operation, registrarNotaDebito, which takes a client transaction, a concept,
 * an operator and a Double amount, and leaves callers to handle a checked Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;

public interface NotaDebitoSinIvaServices {

	public void registrarNotaDebito(ClienteTransaccion clienteTransaccion, Concepto concepto,Operador operador, Double monto) throws Exception;
	
}
