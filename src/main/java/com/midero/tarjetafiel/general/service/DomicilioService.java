/*
 * Declares Domicilio operations: save, read by id or by Filtro, delete, update and an unfiltered
 * list, each declaring the checked DomicilioException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.DomicilioException;
import com.midero.tarjetafiel.general.negocio.Domicilio;

import java.util.List;

public interface DomicilioService {

	void grabarDomicilio(Domicilio domicilio) throws DomicilioException;

	Domicilio leerDomicilio(Long id) throws DomicilioException;

	/**
	 * Overloads leerDomicilio with a Filtro argument and returns a single Domicilio rather than a
	 * List.
	 */
	Domicilio leerDomicilio(Filtro filtro) throws DomicilioException;

	void borrarDomicilio(Long id) throws DomicilioException;

	void borrarDomicilio(Domicilio domicilio) throws DomicilioException;

	void actualizarDomicilio(Domicilio domicilio) throws DomicilioException;

	public List getDomicilios() throws DomicilioException;
}
