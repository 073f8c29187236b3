/*
 * Declares registrarNotaCredito with the same parameters as NotaCreditoConIvaServices: a
 * ClienteTransaccion, a Concepto, an Operador and a Double importe. It may throw any Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;

public interface NotaCreditoSinIvaServices
{
	  void registrarNotaCredito(ClienteTransaccion  clienteTransaccion, Concepto concepto, Operador operador, Double importe) throws Exception;
}
