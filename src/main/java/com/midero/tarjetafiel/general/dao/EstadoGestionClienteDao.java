/*
 * Declares lookups for client management states: fetch one by its Long id, or list all.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.general.negocio.EstadoGestionCliente;

import java.util.List;

public interface EstadoGestionClienteDao {
	public EstadoGestionCliente buscarEstadoGestion(Long id);
	public List listAll();
}
