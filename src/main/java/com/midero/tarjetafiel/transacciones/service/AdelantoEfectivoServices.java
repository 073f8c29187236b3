/*
 * Declares a single contract that registers a cash advance from a list of Cuota installments, a
 * client, a concept and a debit account id.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.visionis.transaccionador.negocio.Cuota;

import java.util.List;

public interface AdelantoEfectivoServices {


	public ClienteTransaccion registrarAdelanto(List<Cuota> cuotas,
			ClienteTransaccion cliente, Concepto concepto, Long idCuentaDebito);

}
