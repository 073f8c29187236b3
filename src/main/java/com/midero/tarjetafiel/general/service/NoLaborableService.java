/*
 * Declares save, read by id, delete by id or instance, update and filtered listing for NoLaborable
 * entities, each declaring the checked NoLaborableException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.NoLaborableException;
import com.midero.tarjetafiel.general.negocio.NoLaborable;

import java.util.List;

public interface NoLaborableService {

	void grabarNoLaborable(NoLaborable noLaborable)
			throws NoLaborableException;

	NoLaborable leerNoLaborable(Long id) throws NoLaborableException;

	void borrarNoLaborable(Long id) throws NoLaborableException;

	void borrarNoLaborable(NoLaborable noLaborable)
			throws NoLaborableException;

	void actualizarNoLaborable(NoLaborable noLaborable)
			throws NoLaborableException;

	/**
	 * Returns a raw List, so the element type is not checked at compile time.
	 */
	public List getNoLaborable(Filtro filtro)
			throws NoLaborableException;

}
