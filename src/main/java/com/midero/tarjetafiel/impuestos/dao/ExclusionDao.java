/*
 * Declares one lookup that lists the records matching a Filtro.
 */
package com.midero.tarjetafiel.impuestos.dao;

import java.util.List;

import com.midero.tarjetafiel.commons.filtros.Filtro;

public interface ExclusionDao {

	public List listarTodos(Filtro filtro);
}
