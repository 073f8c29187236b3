/*
 * Declares one lookup of a ClienteLiquidacion by id, throwing any checked Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;

public interface ClienteLiquidacionService {

	public ClienteLiquidacion leerCliente(Long id) throws Exception;
}
