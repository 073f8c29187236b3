/*
 * Declares persistence for client management records: saving one, fetching one by id, listing by
 * operator id or client id, fetching the active one for a client, or listing all.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.general.negocio.GestionCliente;

import java.util.List;

public interface GestionClienteDao {
	public void grabarGestionCliente(GestionCliente unaGestionCliente);
	public GestionCliente buscarGestionCliente(Long id);
	public List buscarByIdOperador(Long idOperador);
	public List buscarByIdCliente(Long idCliente);
	public GestionCliente buscarActivaCliente(Long idCliente);
	public List listAll();
}
