/*
 * Declares the Barrio service contract: the usual save, read, delete and update operations, plus a
 * filtered list, a filtered count and a list keyed by a Localidad id.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.BarrioException;
import com.midero.tarjetafiel.general.negocio.Barrio;

import java.util.List;

public interface BarrioService {

	void grabarBarrio(Barrio barrio)
			throws BarrioException;

	Barrio leerBarrio(Long id) throws BarrioException;

	void borrarBarrio(Long id) throws BarrioException;

	void borrarBarrio(Barrio barrio)
			throws BarrioException;

	void actualizarBarrio(Barrio barrio)
			throws BarrioException;

	public List getBarrio(Filtro filtro) throws BarrioException;
	
	/**
	 * Returns an int count for a Filtro of the same type that getBarrio accepts.
	 */
	public int countBarrio(Filtro filtro) throws BarrioException;
	
	/**
	 * Unlike the other methods, it declares no checked exception, and it takes a Long named
	 * idLocalidad rather than a Filtro.
	 */
	public List listarTodosBarrioFlex(Long idLocalidad);

}
