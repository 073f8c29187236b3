/*
 * Declares the Esquema service contract: save, read by id, delete by id or instance, update and a
 * Filtro-driven list, all declaring the checked EsquemaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.EsquemaException;
import com.midero.tarjetafiel.general.negocio.Esquema;

import java.util.List;

public interface EsquemaService {

	void grabarEsquema(Esquema esquema)
			throws EsquemaException;

	Esquema leerEsquema(Long id) throws EsquemaException;

	void borrarEsquema(Long id) throws EsquemaException;

	void borrarEsquema(Esquema esquema)
			throws EsquemaException;

	void actualizarEsquema(Esquema esquema)
			throws EsquemaException;

	/**
	 * Returns a raw List of unchecked element type.
	 */
	public List getEsquema(Filtro filtro) throws EsquemaException;

}
