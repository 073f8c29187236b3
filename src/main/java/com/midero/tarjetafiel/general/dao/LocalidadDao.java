/*
 * Declares persistence for Localidad records, adding a Filtro count and a listing keyed by a Long
 * id to the usual save, fetch, update, delete and list operations.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Localidad;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Localidad</code>.
 * 
 * 
 */
public interface LocalidadDao {

	public void grabarLocalidad(Localidad localidad);

	public Localidad buscarLocalidad(Long id);

	public void borrarLocalidad(Long id);

	public void borrarLocalidad(Localidad localidad);

	public List listarTodos();

	public void actualizarLocalidad(Localidad localidad);

	public List listarTodos(Filtro filtro);
	
	/**
	 * Returns an int count for the same Filtro accepted by listarTodos(Filtro).
	 */
	public int count(Filtro filtro);
	
	public List listarTodosFlex(Long id);

}
