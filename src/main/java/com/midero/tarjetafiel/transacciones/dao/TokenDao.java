/*
 * Declares one Filtro-driven listing, returning an untyped List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;

import java.util.List;

public interface TokenDao {
	public List listarTodos(Filtro filtro);
}
