/*
 * Declares lookups for client management types: fetch one by its Long id, or list all.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.general.negocio.TipoGestionCliente;

import java.util.List;

public interface TipoGestionClienteDao {
	public TipoGestionCliente buscarTipoGestion(Long id);
	public List listAll();
}
