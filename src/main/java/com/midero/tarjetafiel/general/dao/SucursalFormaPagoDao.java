/*
 * Declares one read-only operation, which lists records selected by a Filtro.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;

import java.util.List;

public interface SucursalFormaPagoDao {

	public List listarTodos(Filtro filtro);

}
