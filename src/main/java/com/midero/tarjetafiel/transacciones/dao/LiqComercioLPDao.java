/*
 * Gives LiqComercioLP the usual save, find by id, update and delete operations, with delete taking
 * either an id or the entity. Listing is by Filtro and returns an untyped List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioLP;

import java.util.List;

public interface LiqComercioLPDao {

	public void grabarLiqComercioLP(LiqComercioLP liqComercio);

	public LiqComercioLP buscarLiqComercioLP(Long id);

	public void borrarLiqComercioLP(Long id);

	public void borrarLiqComercioLP(LiqComercioLP liqComercio);

	public void actualizarLiqComercioLP(LiqComercioLP liqComercio);

	public List listarTodos(Filtro filtro);
}
