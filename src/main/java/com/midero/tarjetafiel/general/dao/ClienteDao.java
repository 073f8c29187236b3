/*
 * Declares save, fetch by Long id, update and two delete forms for Cliente records. Listing exists
 * only in its Filtro-driven form.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Cliente;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Cliente</code>.
 * 
 * 
 */
public interface ClienteDao {

	public void grabarCliente(Cliente cliente);

	public Cliente buscarCliente(Long id);

	public void borrarCliente(Long id);

	public void borrarCliente(Cliente cliente);

	public List listarTodos(Filtro filtro);

	public void actualizarCliente(Cliente cliente);

}
