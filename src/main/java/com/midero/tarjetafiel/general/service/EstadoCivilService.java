/*
 * Declares save, read by id, delete by id or instance, update and filtered listing for EstadoCivil
 * entities, each declaring the checked EstadoCivilException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.EstadoCivilException;
import com.midero.tarjetafiel.general.negocio.EstadoCivil;

import java.util.List;

public interface EstadoCivilService {

	void grabarEstadoCivil(EstadoCivil estadoCivil)
			throws EstadoCivilException;

	EstadoCivil leerEstadoCivil(Long id) throws EstadoCivilException;

	void borrarEstadoCivil(Long id) throws EstadoCivilException;

	void borrarEstadoCivil(EstadoCivil estadoCivil)
			throws EstadoCivilException;

	void actualizarEstadoCivil(EstadoCivil estadoCivil)
			throws EstadoCivilException;

	/**
	 * Callers get a raw List and must cast its elements to the type they expect.
	 */
	public List getEstadoCivil(Filtro filtro)
			throws EstadoCivilException;

}
