/*
 * Declares persistence for Partido records and extra operations: list by a Provincia instance,
 * find the Partido for a client id, and two assignment calls. Both assignment calls take a Partido
 * and return nothing, so their results show only in stored state.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Partido;
import com.midero.tarjetafiel.general.negocio.Provincia;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Partido</code>.
 * 
 * 
 */
public interface PartidoDao {

	public void grabarPartido(Partido partido);

	public Partido buscarPartido(Long id);

	public void borrarPartido(Long id);

	public void borrarPartido(Partido partido);

	public List listarTodos();

	public void actualizarPartido(Partido partido);

	public List listarTodos(Filtro filtro);

	public int count(Filtro filtro);

	public List listarPartidosXProvincia(Provincia provincia);
	
	public void asignarPartidoACobrador(Partido partido);
	
	/**
	 * Takes a client's Long id, not a Partido id.
	 */
	public Partido getPartidoDelCliente(Long idCliente);
	
	public void asignarAbogadoAPartido(Partido partido);

}
