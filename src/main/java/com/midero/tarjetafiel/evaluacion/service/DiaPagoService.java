/*
 * Service contract for reading a client's payment day by the client's id.
 */
package com.midero.tarjetafiel.evaluacion.service;

import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;

public interface DiaPagoService {

	public DiaPago getDiaPagoByIdCliente(Long idCliente);
}
