/*
 * Declares the Localidad service contract: save, read, delete and update, a filtered list and
 * count, and a list keyed by a Partido id.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.LocalidadException;
import com.midero.tarjetafiel.general.negocio.Localidad;

import java.util.List;

public interface LocalidadService {

	void grabarLocalidad(Localidad localidad)
			throws LocalidadException;

	Localidad leerLocalidad(Long id) throws LocalidadException;

	void borrarLocalidad(Long id) throws LocalidadException;

	void borrarLocalidad(Localidad localidad)
			throws LocalidadException;

	void actualizarLocalidad(Localidad localidad)
			throws LocalidadException;

	public List getLocalidad(Filtro filtro) throws LocalidadException;
	
	/**
	 * Returns an int for a Filtro of the same type that getLocalidad takes.
	 */
	public int countLocalidad(Filtro filtro) throws LocalidadException;

	/**
	 * Declares no checked exception and takes a Long named idPartido rather than a Filtro.
	 */
	List listarTodosFlex(Long idPartido);
	

}
