/*
 * Declares persistence for NoLaborable records and a date check that reports whether a given
 * Timestamp counts as non-working.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.NoLaborable;

import java.sql.Timestamp;
import java.util.List;

/**
 * Representa un ABM para la entidad <code>NoLaborable</code>.
 *
 *
 */
public interface NoLaborableDao {

	public NoLaborable buscarNoLaborable(Long id);

	/**
	 * Returns a boolean for the given Timestamp, without returning the matching record.
	 */
	public boolean esNoLaborable(Timestamp fecha);

	public void borrarNoLaborable(Long id);

	public void borrarNoLaborable(NoLaborable noLaborable);

	public List listarTodos(Filtro filtro);

	public void actualizarNoLaborable(NoLaborable noLaborable);

	public void grabarNoLaborable(NoLaborable noLaborable);
}
