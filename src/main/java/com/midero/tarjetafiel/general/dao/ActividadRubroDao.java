/*
 * Declares the persistence operations for ActividadRubro: save, look up by Long id, delete by id
 * or by instance, update, and list all records or only those a Filtro matches.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.ActividadRubro;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>ActividadRubro</code>.
 * 
 * 
 */
public interface ActividadRubroDao {

	public void grabarActividadRubro(ActividadRubro actividadRubro);

	public ActividadRubro buscarActividadRubro(Long id);

	public void borrarActividadRubro(Long id);

	public void borrarActividadRubro(ActividadRubro actividadRubro);

	/**
	 * Returns a raw List, so callers cast each element to ActividadRubro themselves.
	 */
	public List listarTodos();

	public void actualizarActividadRubro(ActividadRubro actividadRubro);

	public List listarTodos(Filtro filtro);

}
