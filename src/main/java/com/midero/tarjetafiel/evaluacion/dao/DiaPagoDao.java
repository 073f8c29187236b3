/*
 * Contract for finding a client's payment day by the client's id.
 */
package com.midero.tarjetafiel.evaluacion.dao;

import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;

public interface DiaPagoDao {

	public DiaPago getDiaPagoByIdCliente(Long idCliente);
}
