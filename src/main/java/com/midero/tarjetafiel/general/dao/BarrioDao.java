/*
 * Declares persistence for Barrio records, adding a count and a listing keyed by a Localidad id to
 * the usual save, fetch, update, delete and list operations.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Barrio;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Barrio</code>.
 * 
 * 
 */
public interface BarrioDao {

	public void grabarBarrio(Barrio barrio);

	public Barrio buscarBarrio(Long id);

	public void borrarBarrio(Long id);

	public void borrarBarrio(Barrio barrio);

	public List listarTodos();

	public void actualizarBarrio(Barrio barrio);

	public List listarTodos(Filtro filtro);

	/**
	 * Returns the number of matches as an int for the same Filtro that listarTodos(Filtro)
	 * accepts.
	 */
	public int count(Filtro filtro);

	public List listarTodosBarrioFlex(Long idLocalidad);
}
