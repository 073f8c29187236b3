/*
 * Declares the Ocupacion service contract: save, read by id, delete by id or instance, update and
 * Filtro-based listing, all declaring the checked OcupacionException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.OcupacionException;
import com.midero.tarjetafiel.general.negocio.Ocupacion;

import java.util.List;

public interface OcupacionService {

	void grabarOcupacion(Ocupacion ocupacion) throws OcupacionException;

	Ocupacion leerOcupacion(Long id) throws OcupacionException;

	void borrarOcupacion(Long id) throws OcupacionException;

	void borrarOcupacion(Ocupacion ocupacion) throws OcupacionException;

	void actualizarOcupacion(Ocupacion ocupacion)
			throws OcupacionException;

	/**
	 * Returns a raw List, so callers cast each element.
	 */
	public List getOcupacion(Filtro filtro) throws OcupacionException;

}
